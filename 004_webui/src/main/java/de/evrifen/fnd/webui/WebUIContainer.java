/*
 * Holds a container's child components and the text it sends to the client, where each pair is
 * key, POINT, value and TILDE, and each record ends with HASH. doComponentLayout walks the
 * component tree depth first: it writes a component's full layout only the first time, and on
 * every call it writes pending updates, then clears each buffer it has read. doBuildTabOrder links
 * focusable children and non-empty containers into a next-focus chain, records the first and last
 * in a default policy, and queues those names as pairs. doConfigureTabOrder flattens the chain
 * into a list and relinks it in order. getUpdateComponentString drains pending updates from the
 * whole tree below the object it is called on.
 */
package de.evrifen.fnd.webui;

import de.evrifen.fnd.webui.controller.WebUIFocusDataBean;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;

import org.apache.log4j.Logger;

public class WebUIContainer implements Serializable
{
 	private static final Logger logger = Logger.getLogger(WebUIContainer.class);

	private WebUIContainer rootContainer;

	/**
	 * Raw list of WebUIComponent entries; null slots are tolerated because every loop below skips
	 * them.
	 */
	private ArrayList components = new ArrayList();
	private HashMap componentTable;
	/**
	 * Complete pending records queued by addUpdate; reset by doComponentLayout and
	 * getUpdateComponentString.
	 */
	private String updateString = "";
	/**
	 * Loose key/value pairs without a record code or HASH, such as the firstFocus and lastFocus
	 * pairs built during tab ordering.
	 */
	private String updateStringComponent = "";
	private StringBuffer deferProcessString;
	/**
	 * Left null until getFocusTraversalPolicy first runs and installs a default.
	 */
	private WebUIFocusTraversalPolicy focusTraversalPolicy = null;

	private boolean dialogOpen = false;
	private boolean closeDialog = false;

	
	
	/**
	 * Control characters used as separators in the records: POINT joins key and value, TILDE ends
	 * a pair, HASH ends a record.
	 */
	public static final char TILDE   = (char)6;
	public static final char HASH    = (char)7;
	public static final char POINT   = (char)5;

	
	/**
	 * Only appends to the list; the argument is returned unchanged so calls can be chained.
	 */
	public WebUIComponent add(WebUIComponent comp)
	{
		components.add(comp);
		return comp;
	}
	
	public void remove(WebUIComponent comp)
	{
	   // A component with a parent gets a removal record queued on that parent; radio button
	   // groups do their own removal through removeGroup instead.
	   if (comp.getParent() != null)
	   {
	   	  if (comp instanceof WebUIRadioButtonGroup)
	   	  {
	   	  	 ((WebUIRadioButtonGroup) comp).removeGroup();
	   	  }
	   	  else
	      comp.getParent().addUpdate("0210"+"parent"+POINT+comp.getParent().getName()+TILDE+"id"+POINT+comp.getName()+TILDE+HASH);
	   }
	   components.remove(comp);
       // Resetting the flag makes doComponentLayout send the full layout and the events again if
       // the component is added back.
       comp.setLayoutDone(false);
	}
	
	protected void clearComponents()
	{
		 // Swaps in a new list rather than emptying the old one, so a list fetched earlier through
		 // getComponents keeps its entries.
		 components = new ArrayList();
	}

	/**
	 * Returns everything below comp in depth-first order. For each child it writes the full
	 * doLayout output only if layoutDone is false, then doUpdateLayout and the pending
	 * updateString. It registers events only on that first pass, then marks the child done and
	 * recurses into it. On an exception the stack trace is printed and the output built so far is
	 * returned.
	 */
	protected StringBuffer doComponentLayout(WebUIComponent comp)
	{
		StringBuffer retval = new StringBuffer();

		WebUIComponent actComp = null;

		try
		{
			for (int i = 0; i < comp.getComponents().size(); i++)
			{
				if (comp.getComponents().get(i) != null)
				{
					actComp = (WebUIComponent) comp.getComponents().get(i);

					if (!((WebUIComponent) comp.getComponents().get(i)).isLayoutDone())
					{
						StringBuffer r = ((WebUIComponent) comp.getComponents().get(i)).doLayout(); 
                       logger.debug(" ausgabe retval= "+r);
						retval.append(r);

						((WebUIComponent) comp.getComponents().get(i)).setUpdateStringComponent("");

						// For a child with a policy that takes part in focus handling, adds pairs
						// such as "firstFocus" POINT name TILDE; the literal "null" stands in when
						// there is no component.
						if (actComp.getFocusTraversalPolicy() != null && !actComp.isIgnoreFocusManager())
						{
							// jetzt die interne Tab-Reihenfolge erzeugen
							actComp.setUpdateStringComponent(actComp.getUpdateStringComponent()+"firstFocus"+POINT+
									(actComp.getFocusTraversalPolicy().getFirstComponent(actComp) != null ?
											actComp.getFocusTraversalPolicy().getFirstComponent(actComp).getName() : "null")+TILDE);

							actComp.setUpdateStringComponent(actComp.getUpdateStringComponent()+"lastFocus"+POINT+
									(actComp.getFocusTraversalPolicy().getLastComponent(actComp) != null ? 
											actComp.getFocusTraversalPolicy().getLastComponent(actComp).getName() : "null")+TILDE);
						}
					}

					// Runs on every pass, so a component that is already laid out contributes only
					// its incremental changes.
					retval.append(((WebUIComponent) comp.getComponents().get(i)).doUpdateLayout());
					retval.append(((WebUIComponent) comp.getComponents().get(i)).getUpdateString());
					((WebUIComponent) comp.getComponents().get(i)).setUpdateString("");
					((WebUIComponent) comp.getComponents().get(i)).setUpdateStringComponent("");

					// layoutDone is still false here only on the first pass, because it is set on
					// the next line; this keeps events from being registered twice.
					if (!((WebUIComponent) comp.getComponents().get(i)).isLayoutDone()) // Event registrierung nur einmal !!
						retval.append(((WebUIComponent) comp.getComponents().get(i)).doSendEvents());

					((WebUIComponent) comp.getComponents().get(i)).setLayoutDone(true);

                    // The recursion comes after the child is marked done, so a parent's records
                    // always come before its children's.
                    retval.append(doComponentLayout((WebUIComponent) comp.getComponents().get(i)));
				}
			}

			// Clears this object's buffers, not comp's, and does so once at every level of the
			// recursion.
			updateString = "";
			updateStringComponent = "";
			return retval;
		}
		catch (Exception e)
		{
			e.printStackTrace();
		}

		return retval;
	}

	/**
	 * Rebuilds the focus chain for comp's direct children and, through recursion, for nested
	 * containers. Returns true if some enabled, visible, focusable component is found in the
	 * subtree, or if any tabbed pane or float panel is present at this level.
	 */
	public boolean doBuildTabOrder(WebUIComponent comp)
	{
		boolean focusFound = false;

		try
		{
			WebUIComponent subComponent = null;
			WebUIComponent prevComponent = null;

			WebUIDefaultFocusTraversalPolicy defaultPolicy = null;
			
			// die Liste allerTabbedPane innerhalb einer Component
			List tabbedPanes = null;
			logger.debug(" tab-folge fuer = "+comp.getName());
			// A container with children but no policy gets a default one so that its children can
			// be chained.
			if (comp.getFocusTraversalPolicy() == null && !comp.getComponents().isEmpty())
			{
	            comp.setFocusTraversalPolicy(new WebUIDefaultFocusTraversalPolicy());
			}

			// Only default policies are rebuilt; with a custom policy nothing is changed and the
			// result is false.
			if (comp.getFocusTraversalPolicy() instanceof WebUIDefaultFocusTraversalPolicy)
			{
				tabbedPanes = new ArrayList();

				((WebUIDefaultFocusTraversalPolicy) comp.getFocusTraversalPolicy()).setFirstComponent(null);

				// The first component was reset just above, so a rebuild picks the first
				// qualifying child again; the last component is overwritten by each qualifying
				// child.
				for (int i = 0; i < comp.getComponents().size(); i++)
				{
				  // A child that ignores the focus manager is skipped together with its whole
				  // subtree.
				  if (!((WebUIComponent)comp.getComponents().get(i)).isIgnoreFocusManager())
				  {	
					subComponent = (WebUIComponent) comp.getComponents().get(i);
					defaultPolicy = (WebUIDefaultFocusTraversalPolicy) comp.getFocusTraversalPolicy();
					if (subComponent != null)
					{
						// A container with children joins the chain even when it is not focusable
						// itself. For example, the children label (no children), field A, panel P
						// (with children) and field B give the chain A->P->B, with A first and B
						// last.
						if (subComponent.isFocusable() || !subComponent.getComponents().isEmpty())
						{
							if (prevComponent != null)
							{
								prevComponent.setNextFocusableComponent(subComponent);

								logger.debug(" chainComponent from "+prevComponent.getName());
								logger.debug(" chainComponent to "+subComponent.getName());

							}

							if (defaultPolicy.getFirstComponent() == null)
							{
								defaultPolicy.setFirstComponent(subComponent);
							    logger.debug(" firstComponent = "+subComponent.getName());

							}

							defaultPolicy.setLastComponent(subComponent);

							prevComponent = subComponent;

							// Only a component that can really take focus sets the result; a
							// linked container alone does not.
							if (subComponent.isEnabled() && subComponent.isVisible() && subComponent.isFocusable())
								focusFound = true;
						}

						// Plain containers are handled by immediate recursion; tabbed panes and
						// float panels are collected and their pages handled after this level.
						if (!(subComponent instanceof WebUITabbedPane) && !(subComponent instanceof WebUIFloatPanel) && !subComponent.getComponents().isEmpty())
						{
							boolean rc = doBuildTabOrder(subComponent);

							if (rc)
								focusFound = true;
						}
						else if (subComponent instanceof WebUITabbedPane || subComponent instanceof WebUIFloatPanel)
						{
							tabbedPanes.add(subComponent);
						}
					}
				  }	
				}

				if (prevComponent != null)
				{
					if (prevComponent != subComponent && subComponent.isFocusable())
					{
						prevComponent.setNextFocusableComponent(subComponent);
						
						logger.debug(" chainComponent from "+prevComponent.getName());
						logger.debug(" chainComponent to "+subComponent.getName());
					}
				}

				if (defaultPolicy != null && defaultPolicy.getLastComponent() != null)
					logger.debug(" lastComponent = "+(defaultPolicy.getLastComponent().getName() == null ? "" : defaultPolicy.getLastComponent().getName()));
				
				// Queues the first and last focus names on comp as pairs, using "null" when there
				// is none, unless comp ignores the focus manager.
				if (defaultPolicy != null && !comp.isIgnoreFocusManager())
				{	
						// jetzt die interne Tab-Reihenfolge erzeugen
						comp.setUpdateStringComponent(comp.getUpdateStringComponent()+"firstFocus"+POINT+
								(defaultPolicy.getFirstComponent() != null ?
										defaultPolicy.getFirstComponent().getName() : "null")+TILDE);

						comp.setUpdateStringComponent(comp.getUpdateStringComponent()+"lastFocus"+POINT+
								(defaultPolicy.getLastComponent() != null ?
										defaultPolicy.getLastComponent().getName() : "null")+TILDE);
					}

				// The presence of a tabbed pane or float panel counts as focus found, whatever its
				// pages contain.
				if (!tabbedPanes.isEmpty())
					focusFound = true;

				// Each page is an Object[] whose index 1 holds the page component; each page gets
				// its own chain, and the page results do not change the return value.
				for (Iterator iterator = tabbedPanes.iterator(); iterator.hasNext();)
				{
					Object component = iterator.next();

					List pages = null;

					if (component instanceof WebUITabbedPane)
						pages = ((WebUITabbedPane) component).getPages();
					else
						pages = ((WebUIFloatPanel) component).getPages();

					for (int u = 0; u < pages.size(); u++)
					{
						Object[] col = (Object[]) pages.get(u);

						doBuildTabOrder((WebUIComponent) col[1]);
					}
				}
			}
		}
		catch (Exception e)
		{
			e.printStackTrace();
		}

		return focusFound;
	}


	/**
	 * Appends to tabOrder every focusable component reachable through the policies, then links
	 * each entry to the one after it and the final entry to null. For example, [A, B, C] becomes
	 * A->B->C->null. Entries already in the list take part in the linking too, so the list must be
	 * non-null and mutable.
	 */
	public void doConfigureTabOrder(WebUIComponent component, List tabOrder)
	{
		try
		{
			getNextFocusComponent(component, tabOrder);

			int size = tabOrder.size();

			WebUIComponent comp = null;

			for (int i = 0; i < size; i++)
			{
				comp = (WebUIComponent) tabOrder.get(i);

				if (i < size-1)
					comp.setNextFocusableComponent((WebUIComponent) tabOrder.get(i+1));
				else
					comp.setNextFocusableComponent(null);
			}
		}
		catch (Exception e)
		{
			e.printStackTrace();
		}
	}

	/**
	 * Follows the policy from the first component to the last through getComponentAfter. It adds
	 * focusable components and recurses into any that have children, so a panel's focusable
	 * children come right after the panel.
	 */
	private void getNextFocusComponent(WebUIComponent component, List tabOrder)
	{
		try
		{
			if (component.getFocusTraversalPolicy() == null)
				return;

			WebUIComponent firstComponent = component.getFocusTraversalPolicy().getFirstComponent(component);
			WebUIComponent lastComponent = component.getFocusTraversalPolicy().getLastComponent(component);

			WebUIComponent nextComponent = null;

			if (firstComponent != null)
			{
				nextComponent = firstComponent;

				boolean found = true;

				while (found)
				{
					if (nextComponent != null)
					{
						if (nextComponent.isFocusable())
							tabOrder.add(nextComponent);

						if (!nextComponent.getComponents().isEmpty())
							getNextFocusComponent(nextComponent, tabOrder);
					}

					// The check comes after the component is processed, so the last component is
					// included; the walk also stops early if the policy yields null.
					if (nextComponent == null || nextComponent == lastComponent)
						found = false;
					else
						nextComponent = component.getFocusTraversalPolicy().getComponentAfter(component, nextComponent);
				}
			}
		}
		catch (Exception e)
		{
			e.printStackTrace();
		}
	}

	/**
	 * Builds a chain across the whole tree with shared state kept in focusBean: focusChain holds
	 * the current end of the chain, and firstFocus and lastFocus hold its ends. Tabbed panes and
	 * float panels are not entered.
	 */
	public void doBuildTabOrder1(WebUIComponent comp, WebUIFocusDataBean focusBean, boolean clearTab)
	{
		try
		{
			if (comp.getFocusTraversalPolicy() == null || comp.getFocusTraversalPolicy() instanceof WebUIFocusTraversalPolicy)
			{
				for (int i = 0; i < comp.getComponents().size(); i++)
				{
					if (comp.getComponents().get(i) != null)
					{
						if (((WebUIComponent) comp.getComponents().get(i)).isFocusable())
						{
							// Links the previous end of the chain to this focusable child.
							if (focusBean.getFocusChain() != null)
								((WebUIComponent) focusBean.getFocusChain()).setNextFocusableComponent((WebUIComponent) comp.getComponents().get(i));

							if (focusBean.getFirstFocus() == null)
								focusBean.setFirstFocus((WebUIComponent) comp.getComponents().get(i));

							// Only a child whose own next link is still empty becomes the new end
							// of the chain; a child that is already linked keeps its link, and the
							// old end stays current.
							if (((WebUIComponent) comp.getComponents().get(i)).getNextFocusableComponent() == null)
							{
								focusBean.setLastFocus((WebUIComponent) comp.getComponents().get(i));
								focusBean.setFocusChain((WebUIComponent) comp.getComponents().get(i));
							}
						}

						if (!(comp.getComponents().get(i) instanceof WebUITabbedPane) && !(comp.getComponents().get(i) instanceof WebUIFloatPanel))
							doBuildTabOrder1((WebUIComponent) comp.getComponents().get(i), focusBean, clearTab);
					}
				}
			}
		}
		catch (Exception e)
		{
			e.printStackTrace();
		}
	}

	/**
	 * Appends a complete record; remove uses this on a component's parent.
	 */
	protected void addUpdate(String text)
	{
		this.updateString += text;
	}

	//immer von rootContainer aufrufen, der dann die ganzen Kinder durchgeht und mir erst einzeln
	// den updateString holt
	public String getUpdateComponentString()
	{
		// Works only when this object is a WebUIComponent at runtime; otherwise the cast throws
		// ClassCastException. This container's own updateString is cleared without being returned.
		String retval = new String(this.getUpdateStringComponent((WebUIComponent) this));
		updateString="";
		return retval;
	}

	/**
	 * Pre-order walk: for each child, its updateString (cleared once read), then its descendants'
	 * strings.
	 */
	protected String getUpdateStringComponent(WebUIComponent comp)
	{
		String retval = "";

		for (int i = 0; i < comp.getComponents().size(); i++)
		{
			if (comp.getComponents().get(i) != null)
			{
				retval = retval + ((WebUIComponent) comp.getComponents().get(i)).getUpdateString();
				((WebUIComponent) comp.getComponents().get(i)).setUpdateString("");

				retval = retval + this.getUpdateStringComponent((WebUIComponent) comp.getComponents().get(i));
			}
		}

		return retval;
	}

	public boolean isDialogOpen()
	{
		return dialogOpen;
	}

	protected void setDialogOpen(boolean b)
	{
		dialogOpen = b;
	}

	public boolean isCloseDialog()
	{
		return closeDialog;
	}

	protected void setCloseDialog(boolean closeDialog)
	{
		this.closeDialog = closeDialog;
	}

	protected String getUpdateString()
	{
		return updateString;
	}

	public void setUpdateString(String updateString)
	{
		this.updateString = updateString;
	}

	protected String getUpdateStringComponent()
	{
		return updateStringComponent;
	}

	public void setUpdateStringComponent(String updateStringComponent)
	{
		this.updateStringComponent = updateStringComponent;
	}

	public WebUIContainer getRootContainer()
	{
		return rootContainer;
	}

	public void setRootContainer(WebUIContainer rootContainer)
	{
		this.rootContainer = rootContainer;
	}

	public HashMap getComponentTable()
	{
		return componentTable;
	}

	protected void setComponentTable(HashMap componentTable)
	{
		this.componentTable = componentTable;
	}

	public StringBuffer getDeferProcessString()
	{
		// Created on first access, so this getter never returns null.
		if (deferProcessString == null)
			deferProcessString = new StringBuffer();

		return deferProcessString;
	}

	public void setDeferProcessString(StringBuffer deferProcessString)
	{
		this.deferProcessString = deferProcessString;
	}

	public WebUIFocusTraversalPolicy getFocusTraversalPolicy()
	{
	    // Installs a default policy on first use, so callers of this getter always get a policy.
	    if (focusTraversalPolicy == null)
	    	focusTraversalPolicy = new WebUIDefaultFocusTraversalPolicy();
		return focusTraversalPolicy;
	}

	public void setFocusTraversalPolicy(WebUIFocusTraversalPolicy focusTraversalPolicy)
	{
		this.focusTraversalPolicy = focusTraversalPolicy;
	}

	public ArrayList getComponents()
	{
		// Returns the live list; changes to it change this container.
		return components;
	}

	public void setComponents(ArrayList components)
	{
		this.components = components;
	}


}
