/*
 * Discards all characters written; flush and close do nothing, so writing after close still
 * succeeds.
 */
package de.evrifen.fnd.util.io;

import java.io.Writer;

/**
 * Writer, der alles verwirft, was ihm gegeben wird.
 */
public class GhsNullWriter extends Writer
{
	public void write(char[] cbuf, int off, int len)
	{
	}

	public void flush()
	{
	}

	public void close()
	{
	}
}
