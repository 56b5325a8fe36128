/*
 * Sets the same about layout that SobreAvancadoActivity uses, then runs the inherited
 * setupHelpTexts on it.
 */
package br.com.ixvivia.biblia;

import android.os.Bundle;

import br.com.ixvivia.bibliariv.R;

import app.ui.HelpActivity;

public class SobreBasicoActivity extends HelpActivity {

	@Override
	public final void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_sobre);
		setupHelpTexts();
	}
}
