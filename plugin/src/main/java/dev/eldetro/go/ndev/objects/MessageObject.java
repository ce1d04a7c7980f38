/*
 * Holds the settings of one message across three outputs: a chat block, an action bar, and a title
 * with subtitle. It is filled through setters and read back through getters. Each output has its
 * own enabled flag, and no defaults are assigned, so the reference fields start as null and the
 * duration as 0 until set.
 */
package dev.eldetro.go.ndev.objects;

import java.util.List;

public class MessageObject {

    // Regular Message Content
    private Boolean chatMessageEnabled;
    /**
     * The flags are Boolean objects, so an unset flag reads as null, and using it directly in a
     * condition would throw on unboxing.
     */
    private Boolean chatMessageCentered;
    private List<String> chatMessageContent;

    // Actionbar Message Content
    private Boolean actionbarEnabled;
    private String actionbarContent;
    /**
     * A plain int, so it is 0 when never set; its unit is decided by whatever code reads it.
     */
    private int actionbarDuration;

    // Title Message Content
    private Boolean titleEnabled;
    private String titleContent;
    private String subtitleContent;

    // Regular Message Content Getters
    public Boolean getChatMessageEnabled() { return chatMessageEnabled; }

    public Boolean getChatMessageCentered() { return chatMessageCentered; }

    public List<String> getChatMessageContent() { return chatMessageContent; }

    // Actionbar Message Content Getters
    public Boolean getActionbarEnabled() { return actionbarEnabled; }

    public String getActionbarContent() { return actionbarContent; }

    public int getActionbarDuration() { return actionbarDuration; }

    // Title Message Content Getters
    public Boolean getTitleEnabled() { return titleEnabled; }

    public String getTitleContent() { return titleContent; }

    public String getSubtitleContent() { return subtitleContent; }

    // Setters
    public void setChatMessageEnabled(Boolean chatMessageEnabled) { this.chatMessageEnabled = chatMessageEnabled; }

    public void setChatMessageCentered(Boolean chatMessageCentered) { this.chatMessageCentered = chatMessageCentered; }

    public void setActionbarEnabled(Boolean actionbarEnabled) { this.actionbarEnabled = actionbarEnabled; }

    public void setTitleEnabled(Boolean titleEnabled) { this.titleEnabled = titleEnabled; }

    public void setActionbarContent(String actionbarContent) { this.actionbarContent = actionbarContent; }

    public void setActionbarDuration(int actionbarDuration) { this.actionbarDuration = actionbarDuration; }

    public void setTitleContent(String titleContent) { this.titleContent = titleContent; }

    public void setSubtitleContent(String subtitleContent) { this.subtitleContent = subtitleContent; }

    /**
     * Keeps the list reference that is passed in rather than copying it, so later changes to that
     * list show through getChatMessageContent.
     */
    public void setChatMessageContent(List<String> chatMessageContent) { this.chatMessageContent = chatMessageContent; }


}
