/*
 * Holds a search request for one application. The constructor loads that application's search
 * parameters from SucheSingleton and binds each to the Q2OParameter of the same name from the
 * given list. It keeps them both in load order and in a map keyed by the bound parameter's name.
 * The fields are set only in the constructor, since every setter is private.
 */
package de.evrifen.elero.zugl.service;

import de.evrifen.elero.zugl.mapping.xml.SucheSingleton;
import de.evrifen.q2o.configurator.Q2OParameter;
import de.evrifen.q2o.configurator.Q2OParameterList;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class Suchanfrage implements Serializable
{


	private static final long serialVersionUID = 4728193771792619132L;


	private String xmlNameAnwendung;


	public String getXmlNameAnwendung()
	{
		return xmlNameAnwendung;
	}


	private void setXmlNameAnwendung(String xmlNameAnwendung)
	{
		this.xmlNameAnwendung = xmlNameAnwendung;
	}


	private Q2OParameterList q2oParameterList;


	public Q2OParameterList getQ2OParameterList()
	{
		return q2oParameterList;
	}


	private void setQ2OParameterList(Q2OParameterList q2oParameterList)
	{
		this.q2oParameterList = q2oParameterList;
	}


	private List<Suchparameter> parameterListe;


	public List<Suchparameter> getParameterListe()
	{
		return parameterListe;
	}


	private void setParameterListe(List<Suchparameter> parameterListe)
	{
		this.parameterListe = parameterListe;
	}


	/**
	 * Both collections must exist before the loop, because addSuchparameter writes into them;
	 * setParameter is called on the objects the singleton returns.
	 */
	public Suchanfrage(Q2OParameterList aParameterList, String aAnwendung)
	{
		setParameterListe(new ArrayList<Suchparameter>());
		setParameternameDb(new HashMap<String, Suchparameter>());

		setQ2OParameterList(aParameterList);
		setXmlNameAnwendung(aAnwendung);

		List<Suchparameter> suchparameter = leseSuchkriterien(aAnwendung);

		for (Suchparameter parameter : suchparameter)
		{
			Q2OParameter q2oParameter = aParameterList.getParameter(parameter.getParameterName());
			parameter.setParameter(q2oParameter);
			addSuchparameter(parameter);
		}
	}


	private List<Suchparameter> leseSuchkriterien(String aAnwendung)
	{
		List<Suchparameter> result = SucheSingleton.getInstance().getSuchparameter(aAnwendung);
		return result;
	}


	/**
	 * If two parameters are bound to the same name, both stay in the list, but the map keeps only
	 * the later one.
	 */
	private void addSuchparameter(Suchparameter aSuchparameter)
	{
		getParameterListe().add(aSuchparameter);
		getParameternameDb().put(aSuchparameter.getParameter().getName(), aSuchparameter);
	}


	private Map<String, Suchparameter> parameternameDb;


	private Map<String, Suchparameter> getParameternameDb()
	{
		return parameternameDb;
	}


	private void setParameternameDb(Map<String, Suchparameter> parameternameDb)
	{
		this.parameternameDb = parameternameDb;
	}


}
