package com.dalsalor.common.monitor;

/**
 * One report sent by ReportManager (see CommonRequest.createMonitorRequest).
 */
public class Monitor {
    public int eventId;
    /**
     * "VIEW_CLICK", "LIST_CLICK", or the type given for page and video reports.
     */
    public String monitorType;
    /**
     * Simple name of the activity the event happened in.
     */
    public String uiPath;
    public String params;
    /**
     * Id of the shown item for video reports.
     */
    public long display;
}
