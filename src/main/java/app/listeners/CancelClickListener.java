/*
 * Handles a dialog button click by doing nothing, which leaves the dialog to dismiss itself as
 * AlertDialog buttons do.
 */
package app.listeners;

import android.content.DialogInterface;

public final class CancelClickListener
    implements DialogInterface.OnClickListener
{

    public final int action;

    public CancelClickListener(int i)
    {
        action = i;
    }

    private final void onPositiveAction(DialogInterface dialoginterface, int i)
    {
    }

    private final void onNegativeAction(DialogInterface dialoginterface, int i)
    {
    }

    @Override
    public final void onClick(DialogInterface dialoginterface, int i)
    {
    }
}
