/*
 * Produces a self-contained HTML page that loads a launcher script and starts a game inside the
 * game_wrapper div. Launch parameters come from the map and the access token from
 * AuthenticationManager. Each value is escaped by jsString before it is placed inside
 * single-quoted JavaScript literals.
 */
package app.platform

import android.app.Application
import be.evvaria.meridianbet.auth.AuthenticationManager

class GameLauncherHtml(private val application: Application) {

    /**
     * A null map or a missing key yields an empty string, so the page is still built.
     */
    fun buildHtml(gameDataList: HashMap<String, String>?): String {
        val game_launcher_url = gameDataList?.get("game_launcher_url") ?: ""
        val game_url = gameDataList?.get("game_url") ?: ""
        val strategy = gameDataList?.get("strategy") ?: ""
        // The token is escaped here and inserted later without a second jsString call.
        val token_id = jsString(AuthenticationManager.getAccessToken(application.applicationContext).toString())

        // Raw string template: every interpolated value lands inside a single-quoted JavaScript
        // literal. Quotes, backslashes or newlines in the inputs arrive escaped, so they cannot
        // close it.
        return """<!DOCTYPE html>
<html>
    <head>
    <meta name="viewport" content="width=device-width, initial-scale=1">
    <style>
            * {
                margin: 0;
                padding: 0;
                box-sizing: border-box;            }
            body {
                margin: 0;
                padding: 0;
            }
            #game_wrapper {
                width: 100%;
                height: 100vh; /* Puna visina ekrana */
                margin: 0;
                padding: 0;
                display: flex;
                justify-content: center; /* Centriraj sadržaj */
                align-items: center; /* Vertikalno centriranje */
            }
            @media only screen and (max-width: 768px) {
                #game_wrapper {
                    width: 100%;
                    height: 100vh;
                }
            }
        </style>    </head>
    <body>
        <!—- 1-2. Replace the existing SG.js URL with the connector.js or add the script to the game webpage. -->
        <script src="https://cdn.launcher.a8r.games/connector.js" ></script>
        <!-- 3. This <div> will contain an iframe with a game. -->
        <div id="game_wrapper"></div>
        <!-- 4-5. Implementation -->
        <script type="text/javascript">
           // If you have SG.js already implemented, you already have this code.
           // Just make sure, the gameLaunchOptions['launch_options'] contains all required params
           const gameLaunchOptions = {target_element: 'game_wrapper'};
           gameLaunchOptions['launch_options'] =  {
               // IMPORTANT WARNING:
               // You will receive all these parameters as a response by launch demo / session request to the SOFTSWISS Game Aggregator.
               // Pass them directly here without any manual modifications, as this could disrupt the game launching process.
               // Required
               game_launcher_url: '${jsString(game_launcher_url)}', // URL to GameLauncher HTML page
               // Game parameters. Required.
               game_url: '${jsString(game_url)}',
               strategy: '${jsString(strategy)}',
               // The number of game parameters depends on 'strategy'.
               // Required if you want to show tournaments/jackpots UI elements
               lobby_url: 'https://lobby.example',  // Host address where the lobby JavaScript libraries are located.
               token_id: '$token_id',   // Unique player authorization token.
           };
           // Game launching command
           window.sg.launch(gameLaunchOptions);
        </script>
    </body>
</html>"""
    }

    private fun jsString(value: String): String {
        val sb = StringBuilder(value.length)
        for (c in value) {
            if ((c in 'a'..'z') || (c in 'A'..'Z') || (c in '0'..'9') || ".,:/_-?=&%+#~@!*()".indexOf(c) >= 0) {
                sb.append(c)
            } else {
                sb.append("\\u").append(Integer.toHexString(c.code).padStart(4, '0'))
            }
        }
        return sb.toString()
    }
}
