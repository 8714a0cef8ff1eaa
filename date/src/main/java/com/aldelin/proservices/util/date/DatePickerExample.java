/*
 * Serves one form whose two date fields come prefilled. doGet has DatePickerUtils store a default
 * per field as a request attribute. value() then takes the submitted parameter if there is one,
 * else that attribute, and escapes it. start() runs the servlet in embedded Jetty for both main
 * and the tests.
 */
package com.aldelin.proservices.util.date;

import java.io.IOException;
import java.io.PrintWriter;
import java.net.InetSocketAddress;

import javax.servlet.http.HttpServlet;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.eclipse.jetty.server.Server;
import org.eclipse.jetty.servlet.ServletContextHandler;

/**
   Example page: a form with a begin and an end date that DatePickerUtils defaults to one month
   ago and today when the request does not carry them. Served by embedded Jetty on 127.0.0.1, on
   the port given as the first argument (8080 when none).
*/
public class DatePickerExample extends HttpServlet
{
	protected void doGet(HttpServletRequest req, HttpServletResponse resp) throws IOException
	{
		// These calls must run before value() below, which reads the attributes they store. Begin
		// takes a named period, and end uses the unit-and-offset form, where DAYS with 0 gives
		// today.
		DatePickerUtils.determineDatePickerValue(req, "beginDate", "MM/dd/yyyy", DatePickerUtils.ONE_MONTH_AGO);
		DatePickerUtils.determineDatePickerValue(req, "endDate", "MM/dd/yyyy", DatePickerUtils.DAYS, 0);

		resp.setContentType("text/html;charset=UTF-8");
		PrintWriter out = resp.getWriter();
		out.println("<html><body><form method=\"get\">");
		out.println("Begin date: <input type=\"text\" name=\"beginDate\" value=\"" + value(req, "beginDate") + "\">");
		out.println("End date: <input type=\"text\" name=\"endDate\" value=\"" + value(req, "endDate") + "\">");
		out.println("<input type=\"submit\" value=\"Show\"></form></body></html>");
	}

	/**
		The request parameter where there is one, else the default that DatePickerUtils stored,
		escaped for an HTML attribute.
	*/
	protected static String value(HttpServletRequest req, String name)
	{
		// With neither a parameter nor an attribute, value is null and String.valueOf below turns
		// it into the text "null".
		String value = (req.getParameter(name) != null) ? req.getParameter(name) : (String) req.getAttribute(name);
		// & is replaced first so the &quot; and &lt; added afterwards are not escaped again: a"b<c
		// becomes a&quot;b&lt;c.
		return String.valueOf(value).replace("&", "&amp;").replace("\"", "&quot;").replace("<", "&lt;");
	}

	/** Starts the page on 127.0.0.1 and the given port; 0 takes a free one. */
	public static Server start(int port) throws Exception
	{
		Server server = new Server(new InetSocketAddress("127.0.0.1", port));
		ServletContextHandler context = new ServletContextHandler();
		context.addServlet(DatePickerExample.class, "/");
		server.setHandler(context);
		server.start();
		return server;
	}

	public static void main(String[] args) throws Exception
	{
		Server server = start(args.length > 0 ? Integer.parseInt(args[0]) : 8080);
		System.out.println("Open " + server.getURI());
		// join blocks main until the server stops.
		server.join();
	}
}
