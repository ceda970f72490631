/*
 * Implemented by views that StrokeHelper.updateStrokeColor pushes a state-resolved stroke color
 * into.
 */
package app.ui.stroke;

public interface StrokeColorTarget {

    void setStrokeColor(int strokeColor);
}
