package summary;

import com.brisatix.rennevel.data.model.IBean;

/**
 * Today's business overview shown by the overview widget: turnover (amount in cents as text),
 * order and customer counts, the repeat-customer rate and the page with the details.
 */
public class BusinessDetail implements IBean {

    private String turnover;
    private int orderCount;
    private int customerCount;
    private String secondGlanceRate;
    private String detailUrl;

    public String getTurnover() {
        return turnover;
    }

    public void setTurnover(String turnover) {
        this.turnover = turnover;
    }

    public int getOrderCount() {
        return orderCount;
    }

    public void setOrderCount(int orderCount) {
        this.orderCount = orderCount;
    }

    public int getCustomerCount() {
        return customerCount;
    }

    public void setCustomerCount(int customerCount) {
        this.customerCount = customerCount;
    }

    public String getSecondGlanceRate() {
        return secondGlanceRate;
    }

    public void setSecondGlanceRate(String secondGlanceRate) {
        this.secondGlanceRate = secondGlanceRate;
    }

    /** The repeat-customer rate under the name the home summary card reads. */
    public String getRecency() {
        return secondGlanceRate;
    }

    public String getDetailUrl() {
        return detailUrl;
    }

    public void setDetailUrl(String detailUrl) {
        this.detailUrl = detailUrl;
    }
}
