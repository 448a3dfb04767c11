package chat

import app.chat.ui2.BotMessageViewHolder

/** The holder of a bot message, under the name the option clicks give it. */
typealias ChatController = BotMessageViewHolder
