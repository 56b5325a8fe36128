/*
 * Prepares the start screen: shows the title and a fixed version string, sets a stored help-bar
 * flag once the package has been installed for five days or more, counts launches in a private
 * preference file, copies the stored values into static RtaStatus fields, and starts RtaLaunchTask
 * with this activity as its context.
 */
package br.com.ixvivia.biblia;

import android.app.Activity;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.widget.TextView;

import br.com.ixvivia.bibliariv.R;

import support.RtaHelper;

import java.util.Date;

import util.RtaStatus;

import tasks.RtaLaunchTask;

public class MainActivity extends Activity {

    /**
     * Default read back for an unset launch date or count; a stored date equal to it is treated as
     * never recorded.
     */
    public static final int ZERO_VALUE = 0;


    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);

        final TextView version = (TextView) findViewById(R.id.versao);

        final TextView title = (TextView) findViewById(R.id.titulo);
        title.setText(getString(R.string.nome_projeto) + "\n" + getString(R.string.app_name));

        version.setText("v2.5.1");

        try {
            SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(this);
            // Once the flag is true, this check is skipped on every later launch.
            if (!preferences.getBoolean("CONFIG_EXIBIR_BARRA_AJUDA", false)) {
                Long firstDate;
                try {
                    PackageInfo packageInfo = this.getPackageManager().getPackageInfo("br.com.example.bibliariv", 0);
                    firstDate = packageInfo.firstInstallTime;
                } catch (PackageManager.NameNotFoundException ex) {
                    // Erro de leitura
                    firstDate = 0L;
                }
                Long actualDate = System.currentTimeMillis();
                // Converts milliseconds to days, so a gap of 432,000,000 ms gives 5.0. If the
                // lookup failed, firstDate is 0, so the gap runs from the epoch and passes the
                // threshold.
                Float days = (Float.valueOf(actualDate - firstDate) / 1000) / 60 / 60 / 24;

                if (days >= 5f) {
                    preferences.edit().putBoolean("CONFIG_EXIBIR_BARRA_AJUDA", true).apply();
                }
            }
        } catch (Exception ex) {
            // Falhas ao avaliar a configuração de ajuda são ignoradas
        }

        RtaStatus.helper = new RtaHelper(13);

        SharedPreferences rtaPrefs = getSharedPreferences("fz_rta", MODE_PRIVATE);
        SharedPreferences.Editor rtaEditor = rtaPrefs.edit();

        if (!rtaPrefs.getBoolean("rta_opt_out", false)) {
            Long last_date = rtaPrefs.getLong("fz_rta_last_date", ZERO_VALUE);
            if (last_date == ZERO_VALUE) {
                rtaEditor.putLong("fz_rta_last_date", new Date().getTime());
            }
            int launch_time = rtaPrefs.getInt("fz_rta_launch_times", ZERO_VALUE);
            rtaEditor.putInt("fz_rta_launch_times", launch_time + 1);
            // apply updates the in-memory preferences at once, so the reads just below see the new
            // date and count.
            rtaEditor.apply();

            RtaStatus.lastDate = new Date(rtaPrefs.getLong("fz_rta_last_date", ZERO_VALUE));
            RtaStatus.launchTimes = rtaPrefs.getInt("fz_rta_launch_times", ZERO_VALUE);
            RtaStatus.optOut = rtaPrefs.getBoolean("rta_opt_out", false);

        }

        // The context is set through the field before execute. The task runs even when the user
        // has opted out; in that case the RtaStatus fields are not set here.
        RtaLaunchTask rtaLaunchTask = new RtaLaunchTask();
        rtaLaunchTask.context = this;
        rtaLaunchTask.execute();
    }
}
