// Stand-in for the numandroidcharts library, which no registry here serves: one gauge segment.
package com.numetriclabz.numandroidcharts;

public class ChartData {
    final float value;

    public ChartData(float value) {
        this.value = value;
    }
}
