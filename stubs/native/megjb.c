/* Stand-in for the game's native library megjb: GameApplication loads it first thing; it holds nothing. */
