/*
 * Answers posted UI calls by reading a method name from parameter "F" and the consecutive
 * parameters P0, P1, …, dispatching to doStart, doEvent or doKeepAlive, and writing the returned
 * string as an uncached UTF-8 text body. doEvent and doKeepAlive look up the session attribute
 * "DialogController" and pass it with the parameter array to a new WebUIServletImpl. A new or
 * missing session is accepted only for "doStart"; any other call then gets "0299". init configures
 * log4j from a classpath properties file before any request is served.
 */
package de.evrifen.fnd.webui.servlets;

import de.evrifen.fnd.webui.controller.WebUIDialogControllerInterface;
import de.evrifen.fnd.webui.controller.WebUIServletImpl;

import java.io.IOException;
import java.util.Enumeration;

import javax.servlet.ServletConfig;
import javax.servlet.ServletException;
import javax.servlet.http.HttpServlet;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;
import javax.servlet.http.HttpSession;

import org.apache.log4j.Logger;
import org.apache.log4j.PropertyConfigurator;

public class WebUIControlServlet extends HttpServlet {
	
	private static final Logger logger = Logger.getLogger(WebUIControlServlet.class);

	
	/**
	 * Serves for POST requests. Delegates call to performTask(HttpServletRequest,HttpServletResponse).
	 * 
	 * @param request HttpServletRequest
	 * @param response HttpServletResponse
	 * @throws IOException
	 */
	public void doPost(HttpServletRequest  request,
				HttpServletResponse response) throws IOException, ServletException	{
		performTask(request, response);
	}

	public void performTask(HttpServletRequest request, HttpServletResponse response) throws IOException, ServletException {
		HttpSession session = null;
		
		String[] params;
		String returnValue;
		String method;
		
		int pcount;
		
		try {
			
			// Passing false lets a missing session be detected here instead of being created
			// silently.
			session = request.getSession(false);
			// The encoding must be set before the first getParameter call, otherwise the container
			// has already decoded the parameters.
			request.setCharacterEncoding("UTF-8");
			
			method = request.getParameter("F");
			
			// For a fresh session every call except doStart is refused with the code "0299", so
			// the client can tell that its session was lost.
			if (session == null || session.isNew()) {
				session = request.getSession(true);
				if (!"doStart".equals(method)) {
					logger.error("Fehler: neue Session erzeugt != doStart");
					response.setContentType("text/html; charset=UTF-8");
					response.setHeader("Cache-Control", "no-cache");
					response.getWriter().write("0299");
					return;
				}
			}
			
			// The locale is refreshed on every request, so it follows the browser's current
			// setting.
			session.setAttribute("locale", request.getLocale());
			logger.debug("Session = " + session.getId());
			
			
			// Without "F" all parameter names are logged for diagnosis and an empty body is
			// returned.
			if (method == null) {
				logger.error("Methode is null");
				Enumeration pars = request.getParameterNames();
				while (pars.hasMoreElements()){
					String element = (String) pars.nextElement();
					logger.error("request.parameter = " + element);
				}
				
				response.setContentType("text/html; charset=UTF-8");
				response.setHeader("Cache-Control", "no-cache");
					
				response.getWriter().write("");
				return;
			}
			logger.debug("Methode " + method);
			// Anzahl der fortlaufend nummerierten Parameter P0, P1, ... ermitteln
			pcount = 0;
			// Counting stops at the first gap: with P0, P1 and P3 sent, pcount is 2 and P3 is
			// ignored.
			while (request.getParameter("P" + pcount)!=null){
				pcount++;
			}
			
			params = new String[pcount];
			
			String out = null;
			
			if (pcount>0){
				for (int i = 0; i<pcount; i++){
					out = request.getParameter("P" + i);
					params[i] = out; 
				}
			}
			returnValue = null;
			
			
			// An unknown method name leaves returnValue null, which is then sent as an empty body.
			if (method.equals("doStart")) {
				returnValue = doStart(session, params);
			} else if (method.equals("doEvent")) {
				returnValue = doEvent(session, params);
			} else if (method.equals("doKeepAlive")) {
				returnValue = doKeepAlive(session, params);
			}
			
			if (returnValue==null)
				returnValue = "";
			
			response.setContentType("text/html; charset=UTF-8");
			response.setHeader("Cache-Control", "no-cache");
				
			response.getWriter().write(returnValue);
			
		} catch (Exception e){
			// Exceptions are logged and swallowed, so this method writes nothing further to the
			// response.
			logger.error("performTask",e);
			e.printStackTrace();
		}
	}

	
	/**
	 * doKeepAlive setzt das Ereignis auf "RefreshAction" und reicht es
	 * an den DialogController der Session weiter.
	 */
	public String doKeepAlive(HttpSession session, String[] event) throws Exception{
		try {
			// Overwrites the first parameter; with no P0 sent the array is empty, the assignment
			// throws, and the catch returns "".
			event[0] = "RefreshAction";
			WebUIDialogControllerInterface oDialogController = (WebUIDialogControllerInterface) session.getAttribute("DialogController");
			if (oDialogController==null){
				logger.error("doKeepAlive dialogController = null; " + " Session = " + session.getId());
				return "";
			}
			// A new WebUIServletImpl is made per call; all dialog state lives in the session's
			// controller.
			WebUIServletImpl impl = new WebUIServletImpl();
			return impl.doEvent(oDialogController, event); 
		} catch (Exception e){
			logger.error("doKeepAlive",e);
			e.printStackTrace();
			return "";
		}
	}
	
	/**
	 * Standard servlet method.
	 */
	@Override
	public void init(ServletConfig config) throws ServletException {
		try {
			super.init(config);
			// The log4j configuration is loaded from the classpath; a failure is only printed and
			// the servlet still starts.
			PropertyConfigurator.configure(
					WebUIControlServlet.class.getResource("/de/evrifen/fnd/webui/util/WebUILog4j.properties"));
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	
	/**
	 * doEvent
	 * Hier werden Aktionen von außerhalb der Seite an den DialogController der Session weitergereicht.
	 */
	public String doEvent(HttpSession session , String[] event) throws Exception{
		try {
			WebUIDialogControllerInterface oDialogController = (WebUIDialogControllerInterface) session.getAttribute("DialogController");
			if (oDialogController==null){
				logger.error("doEvent dialogController = null; " + " Session = " + session.getId());
				return "";
			}
			
			
			WebUIServletImpl impl = new WebUIServletImpl();
			return impl.doEvent(oDialogController, event);
			
		} catch (Exception e) {
			logger.error("doEvent",e);
			e.printStackTrace();
			// The null result is turned into an empty body by performTask.
			return null;
		}
	}

	/**
	 * Startet einen Dialog über den DialogController der Session.
	 * 
	 * @throws Exception 
	 */
	public String doStartDialog(HttpSession session , String[] controller) throws Exception{
		try {
			// The attribute is passed on unchecked, so the impl receives null when no controller
			// is stored.
			WebUIDialogControllerInterface oDialogController = (WebUIDialogControllerInterface) session.getAttribute("DialogController");
			WebUIServletImpl impl = new WebUIServletImpl();
			return impl.doStartDialog(oDialogController, controller);
			
		} catch (Exception e) {
			logger.error("doStartDialog",e);
			e.printStackTrace();
			return null;
		}
		
	}

	/**
	 * Start der Session; liefert hier einen leeren String.
	 */
	public String doStart(HttpSession session, String[] controller) {
		// A start call therefore only creates the session and records the locale.
		return "";
	}
	
}
