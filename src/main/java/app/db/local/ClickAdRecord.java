/*
 * A plain entity with an id, a click time and a click count, each with a getter and a setter.
 */
package app.db.local;

/**
 * One row of CLICK_AD_MEMBERR: when ads were clicked and how many times.
 */
public class ClickAdRecord {
    /**
     * Boxed, so it can hold null.
     */
    private Long id;
    private long clickTimeMillis;
    private int clickCounts;

    /**
     * Takes all three values in field order: id, time, count.
     */
    public ClickAdRecord(Long id, long clickTimeMillis, int clickCounts) {
        this.id = id;
        this.clickTimeMillis = clickTimeMillis;
        this.clickCounts = clickCounts;
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public long getClickTimeMillis() {
        return clickTimeMillis;
    }

    public void setClickTimeMillis(long clickTimeMillis) {
        this.clickTimeMillis = clickTimeMillis;
    }

    public int getClickCounts() {
        return clickCounts;
    }

    public void setClickCounts(int clickCounts) {
        this.clickCounts = clickCounts;
    }
}
