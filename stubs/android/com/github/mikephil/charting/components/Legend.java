// Stand-in for MPAndroidChart v3.0.x (not served): the legend (colour box and label of each data set).
package com.github.mikephil.charting.components;

public class Legend extends ComponentBase {
}
