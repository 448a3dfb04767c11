package app.casino.parser

import org.json.JSONObject

/**
 * Builds the page that starts a game through its provider's JavaScript SDK, from the sdkParams of
 * the launch response. The params go to the SDK as they came; "sdk_url" names the script to load.
 */
class SdkParamsParser {

    fun goldenRaceHtml(sdkParams: HashMap<String, String>?): String = sdkHtml(sdkParams, "goldenRace")

    fun bitvilleHtml(sdkParams: HashMap<String, String>?): String = sdkHtml(sdkParams, "bitville")

    /**
     * A null map gives an empty option object, so the page still renders. JSONObject.quote escapes
     * the values, so a quote or "</script>" in the data cannot end the script.
     */
    private fun sdkHtml(sdkParams: HashMap<String, String>?, sdk: String): String {
        val params = sdkParams ?: HashMap()
        val options = JSONObject(params as Map<*, *>).toString().replace("</", "<\\/")
        val sdkUrl = JSONObject.quote(params["sdk_url"] ?: "").replace("</", "<\\/")
        return """<!DOCTYPE html>
<html>
    <head>
        <meta name="viewport" content="width=device-width, initial-scale=1">
        <style>
            * { margin: 0; padding: 0; box-sizing: border-box; }
            #game_wrapper { width: 100%; height: 100vh; }
        </style>
    </head>
    <body>
        <div id="game_wrapper"></div>
        <script type="text/javascript">
            const options = $options;
            options.target_element = 'game_wrapper';
            const script = document.createElement('script');
            script.src = $sdkUrl;
            script.onload = function () { window['$sdk'].launch(options); };
            document.head.appendChild(script);
        </script>
    </body>
</html>"""
    }
}
