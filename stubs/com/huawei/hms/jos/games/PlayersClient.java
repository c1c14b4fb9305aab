// Stand-in for HMS Game Service's PlayersClient: the player is the account signed in through the account stand-in.
package com.huawei.hms.jos.games;

import com.huawei.hmf.tasks.Task;
import com.huawei.hms.common.ApiException;
import com.huawei.hms.jos.games.player.Player;
import com.huawei.hms.support.account.result.AuthAccount;
import com.huawei.hms.support.account.service.AccountAuthService;

public class PlayersClient {
    // status of getGamePlayer when no account is signed in
    public static final int NOT_SIGNED_IN = 7013;

    PlayersClient() { }

    public Task<Player> getGamePlayer() {
        AuthAccount account = AccountAuthService.getSignedInAccount();
        if (account == null) {
            return Task.failure(new ApiException(NOT_SIGNED_IN));
        }
        return Task.success(new Player(account.getOpenId()));
    }
}
