// Stands in for MPAndroidChart 3 (com.github.mikephil.charting.components.Description): the text
// a chart shows in its lower right corner.
package com.github.mikephil.charting.components;

public class Description extends ComponentBase {

    private String text = "Description Label";

    public String getText() {
        return text;
    }
}
