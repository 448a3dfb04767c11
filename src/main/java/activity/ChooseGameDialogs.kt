package activity

import be.evvaria.meridianbet.core.modelui.GameHeaderUI
import be.evvaria.meridianbet.core.modelui.GroupGameHeaderModelUI
import be.evvaria.meridianbet.core.modelui.GroupGameHeaderUI
import be.evvaria.meridianbet.core.room.model.EventPosition
import choosegame.ChooseGameDialog

/** The name a choose-game option shows. */
private fun optionName(option: Any?): String = when (option) {
    is GameHeaderUI -> option.name
    is GroupGameHeaderUI -> option.groupName
    is GroupGameHeaderModelUI -> option.groupName
    is EventPosition -> option.name
    else -> option?.toString() ?: ""
}

/** The game id a choose-game option reports; its position when it carries none. */
private fun optionId(option: Any?, index: Int): Long = when (option) {
    is GameHeaderUI -> option.templateId.toLongOrNull() ?: index.toLong()
    is GroupGameHeaderUI -> option.templatesIds.firstOrNull() ?: index.toLong()
    else -> index.toLong()
}

private fun BaseActivity.showChooseGame(title: String, message: String, options: List<Any?>, onResult: (Any) -> Unit) {
    ChooseGameDialog().apply {
        this.title = title
        this.message = message
        this.options = options.map(::optionName)
        this.ids = options.mapIndexed { index, option -> optionId(option, index) }
        this.onResult = { onResult(it) }
        show(supportFragmentManager, "CHOOSE_GAME_DIALOG")
    }
}

/**
 * The modes of a home screen game: [title] and [description] of the game ([imageUrl] is not
 * shown), [modes] to pick from.
 */
fun BaseActivity.showChooseGameDialog(
    title: String,
    imageUrl: String,
    description: String,
    modes: List<Any?>,
    onResult: (Any) -> Unit
) = showChooseGame(title, description, modes, onResult)

/**
 * The games of a list header: [groups] to pick from, [selectedGame] the one shown now (its name
 * is the title); [bottomView] and [type] tell where the header is and are not shown.
 */
fun BaseActivity.showChooseGameDialog(
    bottomView: Int,
    selectedGame: EventPosition?,
    groups: List<Any?>,
    type: Int,
    onResult: (Any) -> Unit
) = showChooseGame(selectedGame?.name ?: "", "", groups, onResult)
