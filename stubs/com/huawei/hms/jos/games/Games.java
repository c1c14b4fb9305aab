// Stand-in for HMS Game Service's Games: hands out the buoy and players stand-in clients.
package com.huawei.hms.jos.games;

import android.app.Activity;

import com.huawei.hms.game.BuoyClient;

public class Games {
    public static BuoyClient getBuoyClient(Activity activity) {
        return new BuoyClient(activity);
    }

    public static PlayersClient getPlayersClient(Activity activity) {
        return new PlayersClient();
    }

    private Games() { }
}
