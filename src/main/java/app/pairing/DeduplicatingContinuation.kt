package app.pairing
