package app.listeners;

import android.content.Intent;
import android.view.View;

import app.ui.adapter.VerseAdapter;

import br.com.ixvivia.biblia.BuscaActivity;
import br.com.ixvivia.biblia.BuscaResultadoActivity;
import br.com.ixvivia.bibliariv.R;

/**
 * Click handler by action: 4 is the search screen's button and 5 closes the verse list's footer
 * message.
 */
public final class ButtonClickListener implements View.OnClickListener {

    public final int action;
    /**
     * The type of target follows action: a BuscaActivity for 4 and a VerseAdapter for any other
     * code. A mismatch throws ClassCastException on the tap.
     */
    public final Object target;

    public ButtonClickListener(int action, Object target) {
        this.action = action;
        this.target = target;
    }

    @Override
    public final void onClick(View view) {
        switch (this.action) {

            case 4: {
                final BuscaActivity activity = (BuscaActivity) target;
                // trim makes a query of only spaces count as empty.
                final String query = activity.searchInput.getText().toString().trim();
                // An empty query is refused with an error on the field.
                if (query.isEmpty()) {
                    activity.searchInput.setError(activity.getString(R.string.search_vazia));
                    return;
                }
                // query_area carries the checked radio id unless a single book is chosen, in which
                // case it carries a book id.
                int area = activity.searchRadio.getCheckedRadioButtonId();
                if (area == R.id.search_radio_book) {
                    // The spinner lists the books by ordem, which is also their id order.
                    area = activity.bookSpinner.getSelectedItemPosition() + 1;
                }
                final Intent intent = new Intent(activity, BuscaResultadoActivity.class);
                intent.putExtra("query", query);
                intent.putExtra("query_area", area);
                activity.startActivity(intent);
                return;
            }

            default: {
                final VerseAdapter adapter = (VerseAdapter) target;
                // The flag hides the footer, and notifyDataSetChanged redraws the list without it.
                adapter.showFooter = false;
                adapter.notifyDataSetChanged();
            }
        }
    }
}
