/*
 * Collects what a transformation produces: formulars keyed by parameter name, a list of
 * verifications and a temporary parameter list. The constructor gives all three empty containers,
 * so the getters return non-null values unless setTemporaryParameters is given null. Formulars and
 * verifications can be replaced only through private setters. The protected add and get methods
 * fill and read them. getFormulars and getVerifictaions return the live collections, so a caller
 * that adds to them changes this result.
 */
package de.evrifen.q2o.configurator.formular;

import de.evrifen.q2o.configurator.Q2OFormular;
import de.evrifen.q2o.configurator.Q2OParameterList;
import de.evrifen.q2o.configurator.Q2OVerification;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class Q2OTransformationResult
{

  private Map<String, Q2OFormular> formulars;

  private List<Q2OVerification> verifictaions;

  private Q2OParameterList temporaryParameters;

  public Q2OParameterList getTemporaryParameters()
  {
    return temporaryParameters;
  }

  public void setTemporaryParameters(Q2OParameterList aTemporaryParameters)
  {
    temporaryParameters = aTemporaryParameters;
  }

  public List<Q2OVerification> getVerifictaions()
  {
    return verifictaions;
  }

  private void setVerifictaions(List<Q2OVerification> aVerifictaions)
  {
    verifictaions = aVerifictaions;
  }

  public Q2OTransformationResult()
  {
    this.setFormulars(new HashMap<String, Q2OFormular>());
    this.setVerifictaions(new ArrayList<Q2OVerification>());
    this.setTemporaryParameters(new Q2OParameterList());
  }

  public Map<String, Q2OFormular> getFormulars()
  {
    return formulars;
  }

  private void setFormulars(Map<String, Q2OFormular> aFormulars)
  {
    formulars = aFormulars;
  }

  protected void addFormlar(String aParametername, Q2OFormular aFormular)
  {
    // HashMap put, so a second formular for the same parameter name replaces the first one.
    this.getFormulars().put(aParametername, aFormular);
  }

  protected void addVerification(Q2OVerification aVerification)
  {
    this.getVerifictaions().add(aVerification);
  }

  protected Q2OFormular getFormular(String aParametername)
  {
    return this.getFormulars().get(aParametername);
  }
}
