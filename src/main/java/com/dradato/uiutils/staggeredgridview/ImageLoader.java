package com.dradato.uiutils.staggeredgridview;

/**
 * Settings of the image loading behind the staggered grid views.
 */
public class ImageLoader {

    protected static boolean useSDCard = false;

    /**
     * Whether loaded images may be cached on the SD card.
     */
    public static void setUseSDCard(boolean useSDCard) {
        ImageLoader.useSDCard = useSDCard;
    }
}
