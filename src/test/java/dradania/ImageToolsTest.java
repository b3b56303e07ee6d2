/*
 * Checks the per-pixel colour steps of ImageTools on one-row ARGB images, and that a write into a
 * folder that doesn't exist returns false.
 */
package dradania;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import java.awt.Color;
import java.awt.image.BufferedImage;
import java.io.File;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

/**
 * The colour steps and the write that the cover image rests on.
 */
public class ImageToolsTest
{
    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();

    private static BufferedImage row(int... arrArgb)
    {
        BufferedImage img = new BufferedImage(arrArgb.length, 1, BufferedImage.TYPE_INT_ARGB);
        for (int nX = 0; nX < arrArgb.length; nX++)
            img.setRGB(nX, 0, arrArgb[nX]);
        return img;
    }

    @Test
    public void negativeInvertsColoursAndKeepsAlpha()
    {
        // 0x102030 XOR 0xFFFFFF gives 0xEFDFCF, and the alpha 0x80 passes through unchanged.
        assertEquals(0x80EFDFCF, ImageTools.negative(row(0x80102030)).getRGB(0, 0));
    }

    @Test
    public void fillReplacesTransparencyAndBlendsHalfTransparency()
    {
        BufferedImage img = ImageTools.replaceAlphaByColor(row(0x00FF0000, 0x80FFFFFF, 0xFF00FF00), Color.BLACK);
        assertEquals(0xFF000000, img.getRGB(0, 0));
        // Half-transparent white over black blends to about 0x80 per channel; the delta of 1
        // allows for rounding in the blend.
        assertEquals(0x80, img.getRGB(1, 0) & 0xFF, 1);
        assertEquals(0xFF, img.getRGB(1, 0) >>> 24);
        assertEquals(0xFF00FF00, img.getRGB(2, 0));
    }

    @Test
    public void grayRoundsLuminanceToNearestOfSixteenLevels()
    {
        // Luminance 8 gives 8/17 ≈ 0.47, which rounds to 0; 9 gives 0.53, which rounds to 0x11;
        // pure red gives 0.299*255 ≈ 76.2, and 76.2/17 ≈ 4.48 rounds to 4*17 = 0x44; the
        // transparent pixel keeps alpha 0.
        BufferedImage img = ImageTools.convertTo4bitGrayScale(row(0xFF080808, 0xFF090909, 0xFFFF0000, 0xFFFFFFFF, 0x00FFFFFF));
        assertEquals(0xFF000000, img.getRGB(0, 0));
        assertEquals(0xFF111111, img.getRGB(1, 0));
        assertEquals(0xFF444444, img.getRGB(2, 0));
        assertEquals(0xFFFFFFFF, img.getRGB(3, 0));
        assertEquals(0x00FFFFFF, img.getRGB(4, 0));
    }

    @Test
    public void writeIntoMissingFolderFails()
    {
        assertFalse(ImageTools.writeImage(row(0xFF000000), "png", new File(tmp.getRoot(), "none/x.png").getPath()));
    }
}
