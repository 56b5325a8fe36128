package app.listeners;

import android.view.View;
import android.widget.RadioGroup;

import br.com.ixvivia.biblia.BuscaActivity;
import br.com.ixvivia.bibliariv.R;

/**
 * Keeps the search screen's book filter in step with the checked search scope radio button.
 */
public final class RadioCheckListener
    implements RadioGroup.OnCheckedChangeListener
{

    public final BuscaActivity activity;

    public RadioCheckListener(BuscaActivity buscaactivity)
    {
        activity = buscaactivity;
    }

    @Override
    public final void onCheckedChanged(RadioGroup radiogroup, int i)
    {
        // The book filter is shown only while the book search option is checked
        activity.bookSpinner.setVisibility(i == R.id.search_radio_book ? View.VISIBLE : View.GONE);
    }
}
