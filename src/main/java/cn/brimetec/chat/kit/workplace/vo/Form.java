/*
 * Mutable bean for one form entry, filled through setters and read by FormItemAdapter to build a
 * card.
 */
package cn.brimetec.chat.kit.workplace.vo;

/**
 * 表单收集：标题、截止日期、是否必填、反馈数、状态（1 进行中，0 已结束）
 */
public class Form {
    private String title;
    /**
     * Kept as text and shown after a label without being parsed.
     */
    private String endDate;
    private boolean required;
    private int feedBackCount;
    /**
     * FormItemAdapter treats 1 as the fill-in state and any other value as view-only.
     */
    private int status;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getEndDate() {
        return endDate;
    }

    public void setEndDate(String endDate) {
        this.endDate = endDate;
    }

    public boolean isRequired() {
        return required;
    }

    public void setRequired(boolean required) {
        this.required = required;
    }

    public int getFeedBackCount() {
        return feedBackCount;
    }

    public void setFeedBackCount(int feedBackCount) {
        this.feedBackCount = feedBackCount;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }
}
