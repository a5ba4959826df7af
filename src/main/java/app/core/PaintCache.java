package app.core;

import android.graphics.Paint;
import android.graphics.Typeface;

/**
 * Global holder for shared drawing objects: paints, three tile and board colours, and a typeface.
 * Nothing here assigns them, so every Paint and the typeface start as null and the colours as 0
 * until set. Code that draws with them has to run after they are filled in.
 */
public class PaintCache {
    /**
     * Each Paint is one static object shared by all readers, so changing its colour, size or style
     * affects every place that draws with it.
     */
    public static Paint scorePaint;
    public static Paint timerPaint;
    /**
     * letterTileColor, blankTileColor and boardColor are colours kept beside the paints.
     */
    public static int letterTileColor;
    /**
     * Like letterTileColor, an ARGB int that stays 0, fully transparent, until assigned.
     */
    public static int blankTileColor;
    public static int boardColor;
    public static Paint gridPaint;
    public static Paint surfacePaint;
    public static Paint greyFillPaint;
    public static Paint darkFillPaint;
    /**
     * Kept on its own; nothing in this class applies it to any of the paints.
     */
    public static Typeface fontTypeface;
    public static Paint successPaint;
    public static Paint errorPaint;
    public static Paint linePaint;
    public static Paint titlePaint;
    public static Paint labelPaint;
    public static Paint buttonPaint;
    public static Paint textPaint;
    public static Paint accentPaint;
    public static Paint borderPaint;
    public static Paint shadowPaint;
    public static Paint iconPaint;
    public static Paint fillPaint;
    public static Paint strokePaint;
    public static Paint hintPaint;
    public static Paint selectedPaint;
    public static Paint highlightPaint;
    public static Paint logoPaint;
    public static Paint wordPaint;
    public static Paint rulePaint;
    public static Paint dimPaint;
    public static Paint backgroundPaint;
    public static Paint foregroundPaint;
    public static Paint countPaint;
    public static Paint outlinePaint;
    public static Paint headerPaint;
    public static Paint dividerPaint;
    public static Paint glowPaint;
    public static Paint tintPaint;
    public static Paint badgePaint;
    public static Paint hoverPaint;
    public static Paint trailPaint;
    public static Paint ribbonPaint;
    public static Paint overlayPaint;
    public static Paint panelPaint;
    public static Paint menuPaint;
    public static Paint tooltipPaint;
    public static Paint progressPaint;
    public static Paint pressedPaint;
    public static Paint disabledPaint;
    public static Paint ripplePaint;
    public static Paint dotPaint;
    public static Paint arrowPaint;
    public static Paint checkPaint;
    public static Paint crossPaint;
    public static Paint starPaint;
    public static Paint heartPaint;
    public static Paint coinPaint;
    public static Paint gemPaint;
}
