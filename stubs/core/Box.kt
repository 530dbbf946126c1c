// Stand-in for the Go VPN core, which can't be had here: it takes the config text and refuses one
// that isn't a JSON object, with the parser's message. It moves no traffic and opens no tunnel.
package core

import org.json.JSONObject

class Box(config: String) {
    private var config: JSONObject? = JSONObject(config)

    fun close() {
        config = null
    }
}
