package ac.mdiq.podcini.ui.compose

/**
 * The receiver of the blocks that add to a common confirm dialog (emptyConfirmAttrib adds nothing).
 */
class CommonConfirmAttrib
