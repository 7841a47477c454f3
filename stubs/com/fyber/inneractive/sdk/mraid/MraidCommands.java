package com.fyber.inneractive.sdk.mraid;

import com.fyber.inneractive.sdk.web.MraidController;

import java.util.Map;

/**
 * Stand-in for the Fyber (Inneractive) ad SDK, an outside SDK that this MRAID kit plugs into: turns an MRAID command from the ad's JavaScript into its action.
 */
public final class MraidCommands {

    public enum Command {
        CLOSE("close"),
        CREATE_CALENDAR_EVENT("createCalendarEvent"),
        EXPAND("expand"),
        GET_CURRENT_POSITION("getCurrentPosition"),
        GET_DEFAULT_POSITION("getDefaultPosition"),
        OPEN("open"),
        PLAY_VIDEO("playVideo"),
        REFRESH("refresh"),
        RESIZE("resize"),
        SET_ORIENTATION_PROPERTIES("setOrientationProperties"),
        SET_RESIZE_PROPERTIES("setResizeProperties"),
        SYNC("sync"),
        UNLOAD("unload"),
        USE_CUSTOM_CLOSE("usecustomclose");

        final String name;

        Command(String name) {
            this.name = name;
        }
    }

    private MraidCommands() {
    }

    /**
     * The action of the command called name, or null for an unknown command.
     */
    public static MraidAction create(String name, Map<String, String> params, MraidController controller) {
        for (Command command : Command.values()) {
            if (command.name.equals(name)) {
                MraidAction action = create(command, params, controller);
                action.name = name;
                return action;
            }
        }
        return null;
    }

    private static MraidAction create(Command command, Map<String, String> params, MraidController controller) {
        switch (command) {
            case CLOSE:
                return new MraidCloseAction(params, controller);
            case CREATE_CALENDAR_EVENT:
                return new CreateCalendarEventAction(params, controller);
            case EXPAND:
                return new ExpandAction(params, controller);
            case GET_CURRENT_POSITION:
                return new GetCurrentPositionAction(params, controller);
            case GET_DEFAULT_POSITION:
                return new GetDefaultPositionAction(params, controller);
            case OPEN:
                return new OpenAction(params, controller);
            case PLAY_VIDEO:
                return new PlayVideoAction(params, controller);
            case REFRESH:
                return new MraidRefreshAction(params, controller);
            case RESIZE:
                return new ResizeAction(params, controller);
            case SET_ORIENTATION_PROPERTIES:
                return new SetOrientationPropertiesAction(params, controller);
            case SET_RESIZE_PROPERTIES:
                return new SetResizePropertiesAction(params, controller);
            case SYNC:
                return new MraidSyncAction(params, controller);
            case UNLOAD:
                return new MraidUnloadAction(params, controller);
            default:
                return new SetUseCustomCloseAction(params, controller);
        }
    }
}
