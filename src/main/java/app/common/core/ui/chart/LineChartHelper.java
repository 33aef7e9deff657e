package app.common.core.ui.chart;

import android.content.Context;

import com.app.huataolife.pojo.ht.GoldBeanPriceResponse;
import com.app.huataolife.view.linechart.MyLineChart;

import java.util.ArrayList;
import java.util.List;

/**
 * Feeds the gold bean price list to the chart: one point per day, dates on the x axis.
 */
public class LineChartHelper {

    public void setLineChartData(Context context, MyLineChart chart, GoldBeanPriceResponse response) {
        List<String> dates = new ArrayList<>();
        List<Float> prices = new ArrayList<>();
        if (response.getList() != null) {
            for (GoldBeanPriceResponse.PriceInfo info : response.getList()) {
                dates.add(info.getDate());
                prices.add(Float.parseFloat(info.getPrice()));
            }
        }
        chart.setData(dates, prices);
    }
}
