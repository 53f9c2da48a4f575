/*
 * Abstract source of title strings and string arrays, with one lazily created shared instance
 * chosen by the default locale's language.
 */
package icfw.melsavan.cn.communitylib.datePicker;

import java.util.Locale;

public abstract class DPLManager {

    public static DPLManager getInstance() {
        // Chosen on the first call and then cached, so a later locale change does not swap the
        // instance.
        if (sLanguage == null) {
            if (Locale.getDefault().getLanguage().toLowerCase().equals("zh")) {
                sLanguage = new CN();
            } else {
                sLanguage = new EN();
            }
        }
        return sLanguage;
    }

    private static DPLManager sLanguage;

    public abstract String titleEnsure();

    public abstract String titleBC();

    public abstract String[] titleMonth();

    public abstract String[] titleWeek();
}
