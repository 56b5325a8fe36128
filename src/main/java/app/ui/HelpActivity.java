/*
 * Help screen that inflates the help menu and makes sure its share item is visible. It fills up to
 * four optional TextViews from string resources. getHelpText swaps the placeholders in each string
 * for HTML anchors and parses the result into styled text. LinkMovementMethod then makes those
 * anchors clickable. setupHelpTexts finds views by id, so subclasses must call it after setting
 * the content view.
 */
package app.ui;

import android.text.Html;
import android.text.Spanned;
import android.text.method.LinkMovementMethod;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.widget.TextView;

import br.com.ixvivia.bibliariv.R;

import app.listeners.HelpClickListener;

/**
 * Classe que implementa os textos da página de Ajuda
 *
 */
public abstract class HelpActivity extends BaseActivity {

	/**
	 * Filled by setupHelpTexts; any of these stays null when the layout lacks its id.
	 */
	public TextView txtAjuda;
	public TextView txtAjudaAvaliar;
	public TextView txtAjudaCompartilhar;
	public TextView txtAjudaAssinatura;

	@Override
	public final boolean onCreateOptionsMenu(Menu menu) {
		MenuInflater inflater = getMenuInflater();
		inflater.inflate(R.menu.menu_ajuda, menu);
		return true;
	}

	@Override
	public final boolean onPrepareOptionsMenu(Menu menu) {
		// Super runs first, then the share item is forced visible on top of whatever it prepared.
		boolean ret = super.onPrepareOptionsMenu(menu);
		MenuItem item = menu.findItem(R.id.menu_compartilhar);
		item.setVisible(true);
		return ret;
	}

	public final void setupHelpTexts() {
		txtAjuda = (TextView) findViewById(R.id.ajuda_texto);
		txtAjudaCompartilhar = (TextView) findViewById(R.id.ajuda_texto_compartilhar);
		txtAjudaAvaliar = (TextView) findViewById(R.id.ajuda_texto_avaliar);
		txtAjudaAssinatura = (TextView) findViewById(R.id.ajuda_assinatura);

		// Each view is optional and skipped when absent, so layouts may include any subset.
		if (txtAjuda != null) {
			txtAjuda.setMovementMethod(LinkMovementMethod.getInstance());
			txtAjuda.setText(getHelpText(R.string.ajuda_texto));
		}
		if (txtAjudaAvaliar != null) {
			// The rate and share texts are made visible explicitly, unlike the main and signature
			// texts.
			txtAjudaAvaliar.setVisibility(View.VISIBLE);
			txtAjudaAvaliar.setMovementMethod(LinkMovementMethod.getInstance());
			txtAjudaAvaliar.setText(getHelpText(R.string.ajuda_texto_avaliar));
		}
		if (txtAjudaCompartilhar != null) {
			txtAjudaCompartilhar.setVisibility(View.VISIBLE);
			txtAjudaCompartilhar.setMovementMethod(LinkMovementMethod.getInstance());
			txtAjudaCompartilhar.setText(getHelpText(R.string.ajuda_texto_compartilhar));
			// The whole share text also gets a click listener, because its anchor points only at
			// '#'.
			txtAjudaCompartilhar.setOnClickListener(new HelpClickListener(5, this));
		}
		if (txtAjudaAssinatura != null) {
			txtAjudaAssinatura.setMovementMethod(LinkMovementMethod.getInstance());
			txtAjudaAssinatura.setText(getHelpText(R.string.ajuda_assinatura));
		}
	}

	public final Spanned getHelpText(int r_string) {
		String text;
		text = this.getString(r_string);

		// String.replace substitutes every occurrence, so a placeholder may appear several times.
		text = text.replace("$email", "<a href='mailto:" + getString(R.string.email_contato) + "'>" + getString(R.string.email_contato) + "</a>");
		text = text.replace("$link_site", "<a href='https://" + getString(R.string.link_site) + "'>" + getString(R.string.link_site) + "</a>");
		text = text.replace("$link_compartilhar", "<a href='#'>" + getString(R.string.ajuda_compartilhar).toLowerCase() + "</a>");
		// Strips ".debug" from the package name so debug builds link to the same store listing,
		// e.g. "a.b.debug" becomes "a.b".
		text = text.replace("$link_avaliar", "<a href='http://play.google.com/store/apps/details?id=" + getPackageName().replace(".debug", "") + "'>" + getString(R.string.ajuda_avaliar).toLowerCase() + "</a>");

		// Parsing turns the anchors into link spans that LinkMovementMethod can make clickable.
		return Html.fromHtml(text);
	}

}
