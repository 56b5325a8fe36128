package compat;

import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.res.ColorStateList;
import android.graphics.Bitmap;
import android.graphics.PorterDuff;
import android.graphics.drawable.Icon;
import android.view.MenuItem;
import android.view.ViewConfiguration;

import receiver.ReceiverCallback;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;

/**
 * Static wrappers around platform calls.
 */
public abstract class CompatHelper {
    /**
     * Create an adaptive icon from a bitmap
     *
     * @param bitmap The bitmap to be used as the icon
     * @return The adaptive icon
     */
    public static Icon createAdaptiveIcon(Bitmap bitmap) {
        // The bitmap is used as an adaptive icon, so its outer edges may be masked.
        return Icon.createWithAdaptiveBitmap(bitmap);
    }

    /**
     * Moves the file from source to target
     *
     * @param source The file to be moved
     * @param target The target file
     * @return true if the file was moved successfully, false otherwise
     */
    public static boolean moveFile(File source, File target) {
        try {
            Files.move(
                    source.toPath(),
                    target.toPath(),
                    StandardCopyOption.REPLACE_EXISTING
            );
            return true;
        } catch (IOException e) {
            return false;
        }
    }

    /**
     * Register a receiver without any flags
     *
     * @param context The context to register the receiver on
     * @param receiver The receiver to be registered
     * @param filter The intent filter to be used
     * @return The first matching sticky intent, or null
     */
    public static Intent registerReceiver(
            Context context,
            ReceiverCallback receiver,
            IntentFilter filter
    ) {
        // Flag 0 means no receiver export flag is passed.
        return context.registerReceiver(
                receiver,
                filter,
                null,
                null,
                0
        );
    }

    /**
     * Register a receiver as exported
     *
     * @param context The context to register the receiver on
     * @param receiver The receiver to be registered
     * @param filter The intent filter to be used
     * @return The first matching sticky intent, or null
     */
    public static Intent registerExportedReceiver(
            Context context,
            ReceiverCallback receiver,
            IntentFilter filter
    ) {
        // RECEIVER_EXPORTED lets other apps send broadcasts to this receiver.
        return context.registerReceiver(
                receiver,
                filter,
                null,
                null,
                Context.RECEIVER_EXPORTED
        );
    }

    /**
     * alphaModifiers is a mask of KeyEvent meta state flags.
     */
    public static void setAlphabeticShortcut(
            MenuItem item,
            char alphaChar,
            int alphaModifiers) {
        item.setAlphabeticShortcut(alphaChar, alphaModifiers);
    }

    public static void setContentDescription(MenuItem item,
                                             CharSequence contentDescription) {
        item.setContentDescription(contentDescription);
    }

    public static void setIconTintList(MenuItem item,
                                       ColorStateList tintList) {
        item.setIconTintList(tintList);
    }

    public static void setIconTintMode(MenuItem item, PorterDuff.Mode tintMode) {
        item.setIconTintMode(tintMode);
    }

    /**
     * numericModifiers is a mask of KeyEvent meta state flags.
     */
    public static void setNumericShortcut(MenuItem item,
                                          char numericChar,
                                          int numericModifiers) {
        item.setNumericShortcut(numericChar, numericModifiers);
    }

    public static void setTooltipText(MenuItem item, CharSequence tooltipText) {
        item.setTooltipText(tooltipText);
    }

    /**
     * Scaled factor for this display, in pixels per scroll unit.
     */
    public static float getHorizontalScrollFactor(ViewConfiguration viewConfiguration) {
        return viewConfiguration.getScaledHorizontalScrollFactor();
    }

    public static float getVerticalScrollFactor(ViewConfiguration viewConfiguration) {
        return viewConfiguration.getScaledVerticalScrollFactor();
    }
}
