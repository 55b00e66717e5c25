package cn.smssdk.gui;

import com.mob.tools.FakeActivity;

import java.util.HashMap;

/**
 * Stand-in for the SMSSDK GUI (not served): the country picker page. It answers the preselected country at once:
 * "page" 1 and "id" the country id.
 */
public class CountryPage extends FakeActivity {
    private String countryId;

    public void setCountryId(String countryId) {
        this.countryId = countryId;
    }

    @Override
    public void onCreate() {
        HashMap<String, Object> result = new HashMap<>();
        result.put("page", 1);
        result.put("id", countryId);
        setResult(result);
    }
}
