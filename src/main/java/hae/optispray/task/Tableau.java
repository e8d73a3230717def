/*
 * Wraps a String[][] in a Serializable object, storing and returning the same array without
 * copying.
 */
package hae.optispray.task;

import java.io.Serializable;

public class Tableau implements Serializable {
    /**
     * Stays null until set2DArray is called.
     */
    String[][] data = null;

    public void set2DArray(String[][] data) {
        this.data = data;
    }

    public String[][] get2DArray() {
        return this.data;
    }
}
