/*
 * Plain holder for an app category's id and display name.
 */
package cn.brimetec.chat.kit.workplace.vo;

/**
 * 应用标签（分类）
 */
public class AppLabel {
    public String id;
    public String labelName;
}
