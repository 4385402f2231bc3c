/*
 * Wraps an Apache Jakarta Regexp pattern: parseString scans a string for successive matches and
 * records each as a GHSRegExpErg with its text, start, length and capture groups, while replaceAll
 * substitutes matches. Each call compiles the current pattern anew, so setPattern affects later
 * calls.
 */
package de.evrifen.fnd.util.regexp;

import java.util.ArrayList;
import java.util.List;

import org.apache.regexp.RE;

public class GHSRegExp
{
	private String pattern;
	
	public class GHSRegExpErg
	{
		String match;
		List groups;
		int start;
		int len;
		
		public String getMatch()
		{
			return match;
		}
		public int getLen()
		{
			return len;
		}
		public int getStart()
		{
			return start;
		}
		public List getGroups()
		{
			return groups;
		}
		
	}

	public GHSRegExp(String p)
	{
		this.pattern = p;
	}
	
	/**
	 * Returns null, not an empty list, when nothing matches.
	 */
	public List parseString(String source)
	{
		List erg = null;
		int offset = 0;
		int count = 0;
		int end = 0;
		GHSRegExpErg entry = null;
		
		RE r = new RE(getPattern());
		while (r.match(source,offset))
		{
			if (erg==null)
				erg = new ArrayList();
			entry = new GHSRegExpErg();
			entry.match = r.getParen(0);
			entry.start = r.getParenStart(0);
			entry.len = r.getParenEnd(0) - r.getParenStart(0);
			if (r.getParenCount() > 0)
			{
				// Group 0 is the whole match, so groups holds only groups 1 onward.
				entry.groups = new ArrayList(r.getParenCount()-1);
				for (int i = 1; i < r.getParenCount(); i++)
				{
					entry.groups.add(r.getParen(i));
				}
				
			}
			offset = r.getParenEnd(0);
			// Stepping one past an empty match keeps the loop from matching the same spot forever.
			if (entry.len == 0)
				offset++;
			erg.add(entry);
		}
				
		return erg;
	}

	public String getPattern()
	{
		return pattern;
	}

	public void setPattern(String string)
	{
		pattern = string;
	}

	public String replaceAll(String sourceString, String durch)
	{
		RE re = new RE(pattern);
		return re.subst(sourceString, durch);
	}

}
