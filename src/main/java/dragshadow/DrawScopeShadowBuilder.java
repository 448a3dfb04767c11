/*
 * Draws a drag shadow by letting a caller-supplied block paint into a DrawingScope backed by the
 * platform canvas. It sizes the shadow from a packed size value scaled by a density and puts the
 * touch point at the centre.
 */
package dragshadow;

import app.density.DensityScope;
import app.density.Direction;
import app.density.ScreenDensity;

import functions.UnaryFunction;

import android.graphics.Canvas;
import android.graphics.Point;
import android.view.View;

import geometry.SizeUtils;

import graphics.CanvasContext;
import graphics.CanvasDefaults;
import graphics.CanvasWrapper;

import drawscope.DrawScopeParams;
import drawscope.DrawingScope;

public final class DrawScopeShadowBuilder extends View.DragShadowBuilder {

    public final DensityScope density;

    public final long size;

    public final UnaryFunction block;

    public DrawScopeShadowBuilder(DensityScope density, long size, UnaryFunction block) {
        this.density = density;
        this.size = size;
        this.block = block;
    }

    @Override
    public final void onDrawShadow(Canvas canvas) {
        DrawingScope drawScope = new DrawingScope();
        // Layout direction is fixed to left-to-right whatever the dragged view's direction is.
        Direction layoutDirection = Direction.Ltr;
        // Ensures the shared default canvas is initialized
        Canvas defaultCanvas = CanvasDefaults.canvas;
        CanvasWrapper composeCanvas = new CanvasWrapper();
        composeCanvas.canvas = canvas;
        DrawScopeParams params = drawScope.params;
        // The scope's density, direction, canvas and size are saved here so they can be written
        // back once the block has drawn.
        final ScreenDensity oldDensity = params.density;
        final Direction oldLayout = params.layoutDirection;
        final CanvasContext oldCanvas = params.canvas;
        final long oldSize = params.size;
        params.density = this.density;
        params.layoutDirection = layoutDirection;
        params.canvas = composeCanvas;
        params.size = this.size;
        composeCanvas.begin();
        this.block.invoke(drawScope);
        composeCanvas.end();
        params.density = oldDensity;
        params.layoutDirection = oldLayout;
        params.canvas = oldCanvas;
        params.size = oldSize;
    }

    @Override
    public final void onProvideShadowMetrics(Point shadowSize, Point shadowTouchPoint) {
        long size = this.size;
        // The width is divided by the density before roundToPx, so a width of 300 at density 2
        // passes 150.
        float widthDp = SizeUtils.width(size) / this.density.getDensity();
        int widthPx = this.density.roundToPx(widthDp);
        float heightDp = SizeUtils.height(size) / this.density.getDensity();
        shadowSize.set(widthPx, this.density.roundToPx(heightDp));
        // Integer division centres the touch point and rounds down, so a 301 by 200 shadow gives
        // 150, 100.
        shadowTouchPoint.set(shadowSize.x / 2, shadowSize.y / 2);
    }
}
