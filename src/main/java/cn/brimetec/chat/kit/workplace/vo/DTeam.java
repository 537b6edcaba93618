/*
 * Plain holder for an organisation's id and name.
 */
package cn.brimetec.chat.kit.workplace.vo;

/**
 * 应用所属组织
 */
public class DTeam {
    public String id;
    public String name;
}
