package app.chat2

/** Whether a sheet is shown. */
enum class SheetState { OPEN }
