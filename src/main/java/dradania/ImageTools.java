package dradania;

import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.Image;
import java.awt.image.BufferedImage;
import java.io.File;
import java.io.IOException;
import java.util.function.IntUnaryOperator;

import javax.imageio.ImageIO;

/**
 * The steps that turn a picture into the iLiad's cover: read, scale, negative, fill of the
 * transparent background, the reader's 16 greys, and write. MainFrame runs them in the same order
 * for the preview and for the saved image.
 */
public class ImageTools
{
    /**
     * Reads a PNG, BMP, JPEG or GIF file. Gives null, printing why, when it can't.
     */
    public static BufferedImage readImage(File f)
    {
        try
        {
            return ImageIO.read(f);
        }
        catch (IOException e)
        {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * Returns a new image of exactly nWidth x nHeight. Area averaging keeps a large cover smooth
     * when it shrinks to the reader's size; the alpha channel is kept.
     */
    public static BufferedImage scaleImage(BufferedImage img, int nWidth, int nHeight)
    {
        BufferedImage imgScaled = new BufferedImage(nWidth, nHeight, BufferedImage.TYPE_INT_ARGB);
        Graphics2D g = imgScaled.createGraphics();
        g.drawImage(img.getScaledInstance(nWidth, nHeight, Image.SCALE_SMOOTH), 0, 0, null);
        g.dispose();
        return imgScaled;
    }

    /**
     * Inverts red, green and blue (255 less each), keeping alpha.
     */
    public static BufferedImage negative(BufferedImage img)
    {
        return mapPixels(img, nArgb -> nArgb ^ 0x00FFFFFF);
    }

    /**
     * Lays the image over a flat background of c, so that transparent pixels become c,
     * half-transparent ones blend with it, and the result is opaque.
     */
    public static BufferedImage replaceAlphaByColor(BufferedImage img, Color c)
    {
        BufferedImage imgFilled = new BufferedImage(img.getWidth(), img.getHeight(), BufferedImage.TYPE_INT_RGB);
        Graphics2D g = imgFilled.createGraphics();
        g.setColor(c);
        g.fillRect(0, 0, img.getWidth(), img.getHeight());
        g.drawImage(img, 0, 0, null);
        g.dispose();
        return imgFilled;
    }

    /**
     * Rounds each pixel's luminance to the nearest of the reader's 16 greys (0x00, 0x11, ...
     * 0xFF, as in MainFrame.iLiadColors), keeping alpha.
     */
    public static BufferedImage convertTo4bitGrayScale(BufferedImage img)
    {
        return mapPixels(img, nArgb ->
        {
            double dLuminance = 0.299 * ((nArgb >> 16) & 0xFF) + 0.587 * ((nArgb >> 8) & 0xFF) + 0.114 * (nArgb & 0xFF);
            int nGray = (int)Math.round(dLuminance / 17) * 17;
            return (nArgb & 0xFF000000) | (nGray << 16) | (nGray << 8) | nGray;
        });
    }

    /**
     * Returns a new ARGB image whose every pixel is opPixel applied to the same pixel of img, so
     * that the per-pixel steps share one loop.
     */
    private static BufferedImage mapPixels(BufferedImage img, IntUnaryOperator opPixel)
    {
        BufferedImage imgMapped = new BufferedImage(img.getWidth(), img.getHeight(), BufferedImage.TYPE_INT_ARGB);
        for (int nY = 0; nY < img.getHeight(); nY++)
        {
            for (int nX = 0; nX < img.getWidth(); nX++)
                imgMapped.setRGB(nX, nY, opPixel.applyAsInt(img.getRGB(nX, nY)));
        }
        return imgMapped;
    }

    /**
     * Writes the image in strFormat to strPath. False, printing why, when it can't.
     */
    public static boolean writeImage(BufferedImage img, String strFormat, String strPath)
    {
        try
        {
            return ImageIO.write(img, strFormat, new File(strPath));
        }
        catch (IOException e)
        {
            e.printStackTrace();
            return false;
        }
    }
}
