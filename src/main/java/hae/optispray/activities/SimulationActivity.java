/*
 * Computes, for every combination of one to four nozzles, a Vmin–Vmax range from the summed flow
 * coefficients and the pressure bounds, and draws these ranges as a vertical range bar chart.
 * onCreate reads its inputs from the launching intent's string extras. It lays out a per-nozzle
 * table indexed by combination bitmask, sums each combination, sorts the sums ascending while
 * carrying the combination index, and fills the result tables. The dataset helpers and
 * myChartSettings read those fields, so they only work after that part of onCreate has run. When
 * Modulation is "On", a second series computed with Volmax is drawn beside the first.
 */
package hae.optispray.activities;

import android.app.Activity;
import android.content.res.Resources;
import android.graphics.Color;
import android.graphics.Paint;
import android.os.Bundle;
import android.widget.LinearLayout;

import hae.optispray.R;

import java.math.BigDecimal;
import java.math.MathContext;
import java.math.RoundingMode;
import java.util.ArrayList;

import org.achartengine.ChartFactory;
import org.achartengine.GraphicalView;
import org.achartengine.chart.BarChart;
import org.achartengine.model.RangeCategorySeries;
import org.achartengine.model.XYMultipleSeriesDataset;
import org.achartengine.model.XYSeries;
import org.achartengine.renderer.SimpleSeriesRenderer;
import org.achartengine.renderer.XYMultipleSeriesRenderer;

/*Affichage d'un graphique expliquant les assemblages optimum. 
 *On affiche la liste des combinaisons des buses en abcisse et des informations techniques 
 *telles que Vo min, V0 max, la plage de pression et le nombre de buses, 
 *Vo utiles calculée avec Vmin et Vmax dans les groupes de buses
 */

public class SimulationActivity extends Activity {

	/**
	 * Inputs parsed from the intent extras. nombrebuse selects how many coefficients are read, and
	 * nbcombi becomes 2^nombrebuse − 1, the count of non-empty nozzle combinations (1, 3, 7 or
	 * 15).
	 */
	private Integer nombrebuse, Volmin, Volmax, Vmin,
			Vmax, nbcombi;

	private String Modulation, nom_KA, nom_KB, nom_KC,
			nom_KD;
	/**
	 * Pressure bounds; their square roots scale every coefficient sum, and the chart title shows
	 * them in bars.
	 */
	private float Pmin = 0, Pmax = 0;
	/**
	 * Coefficients of unused nozzles stay zero so they add nothing to any sum. offsetmin and
	 * offsetmax are the fractions of each Vmin–Vmax span set aside at its low and high ends.
	 */
	private BigDecimal KA = BigDecimal.ZERO, KB = BigDecimal.ZERO,
			KC = BigDecimal.ZERO, KD = BigDecimal.ZERO,
			offsetmin = new BigDecimal("0.15"),
			offsetmax = new BigDecimal("0.20");

	/**
	 * Row 0 holds each combination's summed coefficient and row 1 its original index; the two rows
	 * are swapped together while sorting. Only columns 0..nbcombi are used.
	 */
	private BigDecimal[][] tab_Kbuses = new BigDecimal[3][20]; // max de buse =
																// 4
	private BigDecimal[][] tab_buses = new BigDecimal[4][20]; // max de buse =
																// 4

	private String[] nom_buses_triees = new String[20]; // max de buse = 4

	/**
	 * Seven rows per sorted entry: Vmin, Vmax, Vminoff, Vmaxoff, then the gaps Vminoff−Vmin,
	 * Vmax−Vmaxoff and Vmaxoff−Vminoff, which add back up to Vmax−Vmin.
	 */
	private BigDecimal[][] tab_calcul_final = new BigDecimal[7][20];
	/**
	 * Same layout computed with Volmax in place of Volmin; it is filled only when Modulation is
	 * "On", so its cells otherwise stay null.
	 */
	private BigDecimal[][] tab_calcul_final_2 = new BigDecimal[7][20];

	/**
	 * Parsed coefficients and their sums are rounded to 8 significant digits, half up; the
	 * coefficients are then rounded to three decimals.
	 */
	MathContext Context_coeff = new MathContext(8, RoundingMode.HALF_UP);

	/**
	 * Runs all the computation before building the chart, because the chart helpers read the
	 * tables, labels and nbcombi filled here.
	 */
	@Override
	public void onCreate(Bundle savedInstanceState) {

		super.onCreate(savedInstanceState);

		// Layout de l'activite
		setContentView(R.layout.activity_simulation);

		// Methode pour recuperer les valeurs sélectionnees dans l'activite
		// precedente
		Bundle objetbunble = this.getIntent().getExtras();

		// Puis on controle qu'il contient quelque chose
		if (objetbunble != null) {

			// Et enfin, si la clé "Volmin" existe, récupération de tout les
			// extras de la constante selectionnée
			if (objetbunble.containsKey("Volmin")) {

				// Every extra arrives as a string; a missing or non-numeric value makes parseInt
				// or parseFloat throw NumberFormatException.
				nombrebuse = Integer.parseInt(this.getIntent()
						.getStringExtra("nombrebuse"));
				Volmin = Integer.parseInt(this.getIntent().getStringExtra(
						"Volmin"));
				Volmax = Integer.parseInt(this.getIntent().getStringExtra(
						"Volmax"));
				Vmin = Integer
						.parseInt(this.getIntent().getStringExtra("Vmin"));
				Vmax = Integer
						.parseInt(this.getIntent().getStringExtra("Vmax"));
				Pmin = Float.parseFloat(this.getIntent().getStringExtra("Pmin"));
				Pmax = Float.parseFloat(this.getIntent().getStringExtra("Pmax"));
				Modulation = this.getIntent().getStringExtra("Modulation");

				/* ***************************************** */

				if (nombrebuse == 1) {
					// Only the coefficients for the selected nozzle count are parsed; any count
					// other than 1, 2 or 3 takes the last branch and reads all four.
					KA = new BigDecimal(this.getIntent()
							.getStringExtra("KA"), Context_coeff);
	
				} else if (nombrebuse == 2) {
					KA = new BigDecimal(this.getIntent()
							.getStringExtra("KA"), Context_coeff);
					KB = new BigDecimal(this.getIntent()
							.getStringExtra("KB"), Context_coeff);

				} else if (nombrebuse == 3) {
					KA = new BigDecimal(this.getIntent()
							.getStringExtra("KA"), Context_coeff);
					KB = new BigDecimal(this.getIntent()
							.getStringExtra("KB"), Context_coeff);
					KC = new BigDecimal(this.getIntent()
							.getStringExtra("KC"), Context_coeff);

				} else {
					KA = new BigDecimal(this.getIntent()
							.getStringExtra("KA"), Context_coeff);
					KB = new BigDecimal(this.getIntent()
							.getStringExtra("KB"), Context_coeff);
					KC = new BigDecimal(this.getIntent()
							.getStringExtra("KC"), Context_coeff);
					KD = new BigDecimal(this.getIntent()
							.getStringExtra("KD"), Context_coeff);
				}

				// The names are read whatever the count, so absent ones are null and show as
				// "null" inside the unused labels.
				nom_KA = this.getIntent().getStringExtra("nom_KA");
				nom_KB = this.getIntent().getStringExtra("nom_KB");
				nom_KC = this.getIntent().getStringExtra("nom_KC");
				nom_KD = this.getIntent().getStringExtra("nom_KD");
			}
		}

		// Definition du nombre de combinaisons en fonction du nombre de buses
		if (nombrebuse == 1) {
			KB = BigDecimal.ZERO;
			KC = BigDecimal.ZERO;
			KD = BigDecimal.ZERO;
			nbcombi = 1;
			offsetmin = BigDecimal.ZERO;
			offsetmax = BigDecimal.ZERO;
		} else if (nombrebuse == 2) {
			KC = BigDecimal.ZERO;
			KD = BigDecimal.ZERO;
			nbcombi = 3;
		} else if (nombrebuse == 3) {
			KD = BigDecimal.ZERO;
			nbcombi = 7;
		} else if (nombrebuse == 4) {
			nbcombi = 15;
		}

		// Definition des libellés des coefficients de débits des combis des
		// buses

		String[] nom_buses = { nom_KA,
				nom_KB,
				nom_KA + " + " + nom_KB,
				nom_KC,
				nom_KA + " + " + nom_KC,
				nom_KB + " + " + nom_KC,
				nom_KA + " + " + nom_KB + " + " + nom_KC,
				nom_KD,
				nom_KA + " + " + nom_KD,
				nom_KB + " + " + nom_KD,
				nom_KA + " + " + nom_KB + " + " + nom_KD,
				nom_KC + " + " + nom_KD,
				nom_KA + " + " + nom_KC + " + " + nom_KD,
				nom_KB + " + " + nom_KC + " + " + nom_KD,
				nom_KA + " + " + nom_KB + " + " + nom_KC + " + " + nom_KD };

		// ind_tableau is the counter that decides, column by column, whether each row of tab_buses
		// gets its coefficient or zero.
		int ind_tableau = 0, i = 0, j;

		/* **** Remplissage tableau kco una buse***** */

		for (i = 0; i <= 15; i++) {
			if (ind_tableau == 1) {
				// Rounds the coefficient to three decimals. Repeating this on each pass leaves the
				// already rounded value unchanged.
				KA = KA.setScale(3, RoundingMode.HALF_UP);
				tab_buses[0][i] = KA;
				ind_tableau = 0;
			} else {
				tab_buses[0][i] = BigDecimal.ZERO;
				ind_tableau = 1;
			}
		}

		/* **** Remplissage tableau kco deux buses***** */

		ind_tableau = 1;

		// The counter cycles 1..4 and gives KB when it is 3 or 4, so KB fills columns 2, 3, 6, 7,
		// 10, 11, 14 and 15, where bit 1 is set.
		for (i = 0; i <= 15; i++) {
			if (ind_tableau > 2) {
				KB = KB.setScale(3, RoundingMode.HALF_UP);
				tab_buses[1][i] = KB;
				if ((ind_tableau % 2) == 0) {
					ind_tableau = 1;
				} else {
					ind_tableau++;
				}

			} else {
				tab_buses[1][i] = BigDecimal.ZERO;
				ind_tableau++;
			}
		}

		/* **** Remplissage tableau kco trois buses***** */

		ind_tableau = 1;

		// The counter cycles 1..8 and gives KC above 4, so columns 4–7 and 12–15 get it, where bit
		// 2 is set.
		for (i = 0; i <= 15; i++) {
			if (ind_tableau > 4) {
				KC = KC.setScale(3, RoundingMode.HALF_UP);
				tab_buses[2][i] = KC;
				if ((ind_tableau % 4) == 0) {
					ind_tableau = 1;
				} else {
					ind_tableau++;
				}

			} else {
				tab_buses[2][i] = BigDecimal.ZERO;
				ind_tableau++;
			}
		}

		/* **** Remplissage tableau kco quatre buses***** */

		ind_tableau = 1;

		// The counter runs 1..16 and gives KD above 8, so columns 8–15 get it, where bit 3 is set.
		for (i = 0; i <= 15; i++) {

			if (ind_tableau > 8) {
				KD = KD.setScale(3, RoundingMode.HALF_UP);
				tab_buses[3][i] = KD;
				if ((ind_tableau % 8) == 0) {
					ind_tableau = 1;
				} else {
					ind_tableau++;
				}

			} else {
				tab_buses[3][i] = BigDecimal.ZERO;
				ind_tableau++;
			}
		}

		/* Initialisation tableau KCO final */

		for (i = 0; i <= nbcombi; i++) {

			// Column nbcombi is never summed into below, so it stays zero as a reference entry
			// that holds no nozzle.
			tab_Kbuses[0][i] = BigDecimal.ZERO;

		}

		// Column i of tab_buses is the combination whose bitmask is i, so adding its four rows
		// gives that combination's total, stored at i − 1. Example: KA=0.4 and KB=0.6 give 0.4,
		// 0.6 and 1.0 at indices 0, 1 and 2.
		for (i = 1; i <= nbcombi; i++) {

			for (j = 0; j <=3; j++) {
				tab_Kbuses[0][i - 1] = tab_Kbuses[0][i - 1]
						.add(tab_buses[j][i], Context_coeff);
			}

		}

		// Row 1 records each entry's index before sorting, which is also the position of its name
		// in nom_buses; index nbcombi marks the zero reference.
		BigDecimal k = BigDecimal.ZERO;

		for (i = 0; i <= nbcombi; i++) {
			tab_Kbuses[1][i] = k;
			k = k.add(BigDecimal.ONE);
		}

		// Tri a bulle pour afficher les valeurs du tableau par ordre croissant
		for (i = 0; i <= nbcombi - 1; i++) {
			for (j = i + 1; j <= nbcombi; j++) {
				if (tab_Kbuses[0][i].compareTo(tab_Kbuses[0][j]) == 1) {
					BigDecimal temp = tab_Kbuses[0][i];
					tab_Kbuses[0][i] = tab_Kbuses[0][j];
					tab_Kbuses[0][j] = temp;

					temp = tab_Kbuses[1][i];
					tab_Kbuses[1][i] = tab_Kbuses[1][j];
					tab_Kbuses[1][j] = temp;
				}
			}
		}

		/* *************************** */

		for (i = 0; i < (nbcombi + 2); i++) {

			// Labels for one slot beyond the used range are filled with "NA" too.
			nom_buses_triees[i] = "NA";

		}

		for (i = 0; i <= nbcombi; i++) {

			// The entry whose index is nbcombi, the zero-sum reference, is labelled as the start
			// target; every other entry takes its combination name.
			if (tab_Kbuses[1][i].compareTo(new BigDecimal(nbcombi)) == 0) {
				nom_buses_triees[i] = "Cible " + "départ" + " -->";}
			
		else if (tab_Kbuses[1][i].compareTo(new BigDecimal(nbcombi + 1)) == 0) {
				nom_buses_triees[i] = "Cible " + "arrivée" + " -->";
			} else {
				// nom_buses runs in bitmask-minus-one order, so index 2 is bitmask 3, "KA + KB".
				// The example above yields "Cible départ -->", KA, KB, "KA + KB".
				nom_buses_triees[i] = nom_buses[tab_Kbuses[1][i].intValue()];
			}
		}

		/* **********Calculs pour chaque combi************* */

		for (i = 0; i <= nbcombi; i++) {
			// Vmin
			tab_calcul_final[0][i] = ((tab_Kbuses[0][i]
					.multiply((BigDecimal.valueOf(1200).multiply(new BigDecimal(
							Math.sqrt(Pmin))))))
					.divide((BigDecimal.valueOf(Volmin)), 8, RoundingMode.HALF_UP));
			// Vmax
			tab_calcul_final[1][i] = ((tab_Kbuses[0][i]
					.multiply((BigDecimal.valueOf(1200).multiply(new BigDecimal(
							Math.sqrt(Pmax))))))
					.divide((BigDecimal.valueOf(Volmin)), 8, RoundingMode.HALF_UP));
			// Vminoff
			tab_calcul_final[2][i] = (tab_calcul_final[0][i].add(offsetmin
					.multiply(tab_calcul_final[1][i]
							.subtract(tab_calcul_final[0][i]))));

			// Vmaxoff
			tab_calcul_final[3][i] = (tab_calcul_final[1][i].subtract(offsetmax
					.multiply(tab_calcul_final[1][i]
							.subtract(tab_calcul_final[0][i]))));

			// delta_offmin
			tab_calcul_final[4][i] = (tab_calcul_final[2][i]
					.subtract(tab_calcul_final[0][i]));

			// delta_offmax
			tab_calcul_final[5][i] = (tab_calcul_final[1][i]
					.subtract(tab_calcul_final[3][i]));
			// delta_util

			tab_calcul_final[6][i] = (tab_calcul_final[3][i]
					.subtract(tab_calcul_final[2][i]));

			/* Avec le volume maximal (Volmax), si la modulation est active */
			// Vmin
			if (Modulation.equals("On")) {
				// Same formula as the Volmin rows: sum × 1200 × √P ÷ volume, rounded half up to 8
				// decimals, then 15 % and 20 % of the span are trimmed from its ends. Example: sum
				// 0.5, Pmin 4, Pmax 9 and volume 100 give Vmin 12 and Vmax 18. That makes Vminoff
				// 12.9 and Vmaxoff 16.8, with gaps 0.9, 1.2 and 3.9. A larger volume scales every
				// value down in proportion, and a volume of zero makes divide throw
				// ArithmeticException.
				tab_calcul_final_2[0][i] = ((tab_Kbuses[0][i]
						.multiply((BigDecimal.valueOf(1200)
								.multiply(new BigDecimal(Math.sqrt(Pmin))))))
						.divide((BigDecimal.valueOf(Volmax)), 8, RoundingMode.HALF_UP));
				// Vmax
				tab_calcul_final_2[1][i] = ((tab_Kbuses[0][i]
						.multiply((BigDecimal.valueOf(1200)
								.multiply(new BigDecimal(Math.sqrt(Pmax))))))
						.divide((BigDecimal.valueOf(Volmax)), 8, RoundingMode.HALF_UP));
				// Vminoff
				tab_calcul_final_2[2][i] = (tab_calcul_final_2[0][i]
						.add(offsetmin
								.multiply(tab_calcul_final_2[1][i]
										.subtract(tab_calcul_final_2[0][i]))));

				// Vmaxoff
				tab_calcul_final_2[3][i] = (tab_calcul_final_2[1][i]
						.subtract(offsetmax
								.multiply(tab_calcul_final_2[1][i]
										.subtract(tab_calcul_final_2[0][i]))));

				// delta_offmin
				tab_calcul_final_2[4][i] = (tab_calcul_final_2[2][i]
						.subtract(tab_calcul_final_2[0][i]));

				// delta_offmax
				tab_calcul_final_2[5][i] = (tab_calcul_final_2[1][i]
						.subtract(tab_calcul_final_2[3][i]));
				// delta_util
				tab_calcul_final_2[6][i] = (tab_calcul_final_2[3][i]
						.subtract(tab_calcul_final_2[2][i]));
			}
		}

		/***************************** Demarcation jeu de donnees ****************************************/
		System.out.println("**************Calculs finaux***************");

		// Dumps every row of both result tables to standard output for all nbcombi + 1 entries,
		// the zero reference included.
		for (i = 0; i < (nbcombi + 1); i++) {
			System.out.println("Vmin :" + tab_calcul_final[0][i]);
		}
		System.out.println("*****************************");

		for (i = 0; i < (nbcombi + 1); i++) {
			System.out.println("Vmax :" + tab_calcul_final[1][i]);
		}
		System.out.println("*****************************");

		for (i = 0; i < (nbcombi + 1); i++) {
			System.out.println("Vminoff :" + tab_calcul_final[2][i]);
		}
		System.out.println("*****************************");

		for (i = 0; i < (nbcombi + 1); i++) {
			System.out.println("Vmaxoff :" + tab_calcul_final[3][i]);
		}
		System.out.println("*****************************");

		for (i = 0; i < (nbcombi + 1); i++) {
			System.out.println("delta_offmin :" + tab_calcul_final[4][i]);
		}
		System.out.println("*****************************");

		for (i = 0; i < (nbcombi + 1); i++) {
			System.out.println("delta_offmax :" + tab_calcul_final[5][i]);
		}
		System.out.println("*****************************");

		for (i = 0; i < (nbcombi + 1); i++) {
			System.out.println("delta_utile :" + tab_calcul_final[6][i]);
		}
		/********************** Demarcation test ********************/
		System.out.println("**************Calculs finaux***************");

		for (i = 0; i < (nbcombi + 1); i++) {
			System.out.println("Vmin :" + tab_calcul_final_2[0][i]);
		}
		System.out.println("*****************************");

		for (i = 0; i < (nbcombi + 1); i++) {
			System.out.println("Vmax :" + tab_calcul_final_2[1][i]);
		}
		System.out.println("*****************************");

		for (i = 0; i < (nbcombi + 1); i++) {
			System.out.println("Vminoff :" + tab_calcul_final_2[2][i]);
		}
		System.out.println("*****************************");

		for (i = 0; i < (nbcombi + 1); i++) {
			System.out.println("Vmaxoff :" + tab_calcul_final_2[3][i]);
		}
		System.out.println("*****************************");

		for (i = 0; i < (nbcombi + 1); i++) {
			System.out.println("delta_offmin :" + tab_calcul_final_2[4][i]);
		}
		System.out.println("*****************************");

		for (i = 0; i < (nbcombi + 1); i++) {
			System.out.println("delta_offmax :" + tab_calcul_final_2[5][i]);
		}
		System.out.println("*****************************");

		for (i = 0; i < (nbcombi + 1); i++) {
			System.out.println("delta_utile :" + tab_calcul_final_2[6][i]);
		}

		// On definit le rendu du Range Bar Chart
		if (Modulation.equals("On")) {
			// Two series side by side: the Volmin ranges and the Volmax ranges.
			XYMultipleSeriesRenderer renderer = new XYMultipleSeriesRenderer();

			XYMultipleSeriesDataset dataset = new XYMultipleSeriesDataset();
			// Series order must match the renderer order below, since series n is drawn with
			// renderer n.
			dataset.addSeries(getmyBarDatasetSansMod());
			dataset.addSeries(getmyBarDatasetAvecMod());

			// Smaller label text than the single-series branch, where labels use 16.
			renderer.setAxisTitleTextSize(14);
			renderer.setChartTitleTextSize(18);
			renderer.setLabelsTextSize(13);
			renderer.setLegendTextSize(15);
			renderer.setMargins(new int[] { 30, 25, 20, 0 });

			renderer.addSeriesRenderer(getmyBarRendererSansMod());
			renderer.addSeriesRenderer(getmyBarRendererAvecMod());

			// on finalise le render de la série
			myChartSettings(renderer);

			// The range bar chart draws each x slot as a bar from the series' minimum value up to
			// its maximum.
			GraphicalView mChart = ChartFactory.getRangeBarChartView(this,
					dataset, renderer, BarChart.Type.DEFAULT);

			// The chart is appended to the container from the layout set by setContentView above.
			LinearLayout chartContainer = findViewById(R.id.chart_container);

			chartContainer.addView(mChart);
		} else {
			// Without modulation only the Volmin series and its renderer are added.
			XYMultipleSeriesRenderer renderer = new XYMultipleSeriesRenderer();

			XYMultipleSeriesDataset dataset = new XYMultipleSeriesDataset();
			dataset.addSeries(getmyBarDatasetSansMod());

			renderer.setAxisTitleTextSize(14);
			renderer.setChartTitleTextSize(18);
			renderer.setLabelsTextSize(16);
			renderer.setLegendTextSize(15);
			renderer.setMargins(new int[] { 30, 25, 20, 0 });

			renderer.addSeriesRenderer(getmyBarRendererSansMod());

			// on finalise le render de la série
			myChartSettings(renderer);

			GraphicalView mChart = ChartFactory.getRangeBarChartView(this,
					dataset, renderer, BarChart.Type.DEFAULT);

			LinearLayout chartContainer = findViewById(R.id.chart_container);

			chartContainer.addView(mChart);
		}
	}

	/** Ajoute les donnees sans modulation a la serie */
	private XYSeries getmyBarDatasetSansMod() {
		// Only the first title is used by this series; its wording depends on Modulation.
		ArrayList<String> legendTitles = new ArrayList<String>();
		if (Modulation.equals("On")) {
			legendTitles.add("Vol : " + Volmin + " l/Ha min");
			legendTitles.add("Vol : " + Volmax + " l/Ha max");
		} else {
			legendTitles.add("Vol : " + Volmin + " l/Ha");
			legendTitles.add("Vol : " + Volmax + " l/Ha max");

		}

		final RangeCategorySeries series = new RangeCategorySeries(
				legendTitles.get(0));
		// Walks from the largest sum down and stops before sorted position 0. When every
		// combination sum is positive, that position holds the zero-sum reference, so no bar is
		// drawn for it.
		for (int k = nbcombi; k > 0; k--) {
			// Each bar spans Vmin to Vmin plus the three gaps, which equals Vmax; the example
			// above gives a bar from 12 to 18.
			series.add(
					tab_calcul_final[0][k].doubleValue(),
					(tab_calcul_final[0][k].add(tab_calcul_final[4][k]))
							.add((tab_calcul_final[5][k]))
							.add((tab_calcul_final[6][k])).doubleValue());
		}

		return series.toXYSeries();

	}

	/** Ajoute les donnees avec modulation a la serie */
	private XYSeries getmyBarDatasetAvecMod() {
		// Reads tab_calcul_final_2, so it is only called on the branch where Modulation is "On".
		ArrayList<String> legendTitles = new ArrayList<String>();

		legendTitles.add("Vol : " + Volmin + " l/Ha min");
		legendTitles.add("Vol : " + Volmax + " l/Ha max");

		final RangeCategorySeries series = new RangeCategorySeries(
				legendTitles.get(1));
		for (int k = nbcombi; k > 0; k--) {
			series.add(
					tab_calcul_final_2[0][k].doubleValue(),
					(tab_calcul_final_2[0][k].add(tab_calcul_final_2[4][k]))
							.add((tab_calcul_final_2[5][k]))
							.add((tab_calcul_final_2[6][k])).doubleValue());
		}
		return series.toXYSeries();

	}

	/** Definition du rendu de la serie sans modulation */
	public SimpleSeriesRenderer getmyBarRendererSansMod() {

		// Volmin bars use a red-to-yellow gradient.
		SimpleSeriesRenderer volminserie = new SimpleSeriesRenderer();
		volminserie.setColor(Color.rgb(255, 81, 0));
		volminserie.setGradientEnabled(true);
		volminserie.setGradientStart(0, Color.RED);
		volminserie.setGradientStop(50, Color.YELLOW);
		return volminserie;
	}

	/** Definition du rendu de la serie avec modulation */
	public SimpleSeriesRenderer getmyBarRendererAvecMod() {

		// Volmax bars use a green-to-blue gradient, so the two series can be told apart.
		SimpleSeriesRenderer volmaxserie = new SimpleSeriesRenderer();
		volmaxserie.setColor(Color.rgb(0, 195, 57));
		volmaxserie.setGradientEnabled(true);
		volmaxserie.setGradientStart(0, Color.GREEN);
		volmaxserie.setGradientStop(50, Color.BLUE);

		return volmaxserie;
	}

	/** Methode pour definir les parametres de rendu et ceux du graphique */
	private void myChartSettings(XYMultipleSeriesRenderer renderer) {
		//on charge le fichier de chaine de caracteres.
		Resources res= getResources();
		
		// Axis and label text come from string resources. buses and vitesse become axis titles,
		// and vmin and vmax prefix the Y threshold labels.
		String vitesse= res.getString(R.string.vitessesim);
		String buses= res.getString(R.string.buse);
		String avec= res.getString(R.string.avec);
		String et= res.getString(R.string.et);
		String vmin= res.getString(R.string.vmin);
		String vmax= res.getString(R.string.vmax);
		
		renderer.setChartTitle("Simulation " + 
		avec + " Pmin " + "= " + Pmin + " " + et + " Pmax = " + Pmax
				+ " bars");
		renderer.setOrientation(XYMultipleSeriesRenderer.Orientation.VERTICAL);

		renderer.setXAxisMin(0);
		// Gives one slot per drawn combination plus a margin on each side. The Y axis leaves 10
		// units above Vmax.
		renderer.setXAxisMax(nbcombi + 1);
		renderer.setYAxisMin(0);
		renderer.setYAxisMax(Vmax + 10);

		// Methode pour inverser les noms des buses affiches sur l'axe des
		// abscisses.
		int j = nbcombi + 1;
		// Puts sorted entry nbcombi − i at x = i + 1, the same descending order in which the
		// series loops add bars. With the example, x = 1, 2 and 3 read "KA + KB", KB and KA.
		for (int i = 0; i < nbcombi; i++) {
			renderer.addXTextLabel(i + 1, nom_buses_triees[j - 1]);
			j--;
		}
		
		renderer.setXLabelsColor(Color.rgb(255, 201, 14));
		// Marks the Vmin and Vmax thresholds on the Y axis with their prefixed text.
		renderer.addYTextLabel(Vmin, vmin + Vmin);
		renderer.addYTextLabel(Vmax, vmax + Vmax);

		renderer.setXLabelsAlign(Paint.Align.LEFT);
		renderer.setBarSpacing(20);
		renderer.setBarWidth(6);
		renderer.setXTitle(""+buses);
		renderer.setYTitle(""+vitesse);

		// style par defaut
		renderer.setAntialiasing(true);
		renderer.setInScroll(true);
		renderer.setPanEnabled(true, true);
		// The x pan range of 0..17 is fixed and covers the largest case of 15 combinations plus
		// margins; y pans up to Vmax + 10.
		renderer.setPanLimits(new double[] { 0, 17, 0, Vmax + 10 });

		renderer.setShowGrid(true);
		renderer.setGridColor(Color.GRAY);
		renderer.setBackgroundColor(Color.BLACK);
		renderer.setApplyBackgroundColor(true);
		renderer.setAxesColor(Color.WHITE);
		renderer.setZoomButtonsVisible(true);// true pour les boutons de zoom
		renderer.setShowAxes(false);
		renderer.setShowGridY(true);
		renderer.setShowGridX(true);
		// Setting zero numeric X labels leaves only the combination names added above.
		renderer.setXLabels(0);

	}

}
