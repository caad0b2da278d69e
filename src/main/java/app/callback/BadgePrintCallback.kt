package app.callback

/** A stored-leads save hook; it carries the lead repository whose DAO stores the leads. */
class BadgePrintCallback(val repository: Any)
