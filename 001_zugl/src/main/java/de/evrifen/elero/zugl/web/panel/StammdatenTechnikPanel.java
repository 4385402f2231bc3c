/*
 * Builds the form for technical master data: four friction percentages, a voltage and a frequency
 * selection, and a save button. Each input is created once by its getter and then paired with its
 * label in a WebUIKombiField. The four friction pairs are also wrapped in a UnitKombiField with a
 * percent-sign unit and a borderless style, while voltage and frequency are added as plain pairs.
 * The constructor stores the controller before anything else, because every getter uses it for the
 * locale or as action listener. When technical data is passed in, its values are copied into the
 * inputs at the end; otherwise the form keeps its defaults.
 */
package de.evrifen.elero.zugl.web.panel;

import de.evrifen.elero.zugl.domains.EnumFrequenz;
import de.evrifen.elero.zugl.domains.EnumSpannung;
import de.evrifen.elero.zugl.model.ITechnikdaten;
import de.evrifen.elero.zugl.web.controller.EleroZugleistungStammdatenController;
import de.evrifen.elero.zugl.web.util.EnumFieldUnit;
import de.evrifen.elero.zugl.web.util.UnitKombiField;
import de.evrifen.fnd.webui.WebUIComboBox;
import de.evrifen.fnd.webui.WebUIDecimalField;
import de.evrifen.fnd.webui.WebUIKombiButton;
import de.evrifen.fnd.webui.WebUIKombiField;
import de.evrifen.fnd.webui.WebUILabel;
import de.evrifen.fnd.webui.WebUIPanel;

import java.util.Arrays;

public class StammdatenTechnikPanel
   extends WebUIPanel
{
   /**
    * Fixed version number for Java serialization of the panel.
    */
   private static final long serialVersionUID = -763470442365563562L;

   /**
    * Action listener for every input and for the save button, and the source of the locale for the
    * labels, the decimal fields and the button.
    */
   private EleroZugleistungStammdatenController stammdatenController;

   private WebUILabel lbBeschreibung;
   private WebUILabel lbReibungJalousie;
   private WebUILabel lbSonstigeReibung;
   private WebUILabel lbReibungAnlage;
   private WebUILabel lbReibungTeil;
   private WebUILabel lbSpannung;
   private WebUILabel lbFrequenz;

   /**
    * Four decimal inputs for friction values; the constructor shows each one with a percent unit.
    */
   private WebUIDecimalField dfReibungJalousieAnlage;
   private WebUIDecimalField dfReibungJalousieTeil;
   private WebUIDecimalField dfReibungAnlage;
   private WebUIDecimalField dfReibungTeil;
   private WebUIComboBox     cbSpannung;
   private WebUIComboBox     cbFrequenz;

   private EleroZugleistungStammdatenController getStammdatenController()
   {
      return stammdatenController;
   }

   private void setStammdatenController(EleroZugleistungStammdatenController aStammdatenController)
   {
      stammdatenController = aStammdatenController;
   }

   /**
    * Unlike the field labels, this one is 500 wide and 38 high.
    */
   private WebUILabel getLbBeschreibung()
   {
      if (lbBeschreibung == null)
      {
         lbBeschreibung = new WebUILabel(getStammdatenController().getLocale());
         lbBeschreibung.setBounds(20, 20, 500, 38);
         lbBeschreibung.setName("p0001_lbBeschreibungTechnik");
         lbBeschreibung.setText("p0001_lbBeschreibungTechnik");
      }
      return lbBeschreibung;
   }

   private WebUILabel getLbReibungJalousie()
   {
      if (lbReibungJalousie == null)
      {
         lbReibungJalousie = new WebUILabel(getStammdatenController().getLocale());
         lbReibungJalousie.setBounds(20, 50, 180, 19);
         lbReibungJalousie.setName("p0001_lbReibungJalousie");
         lbReibungJalousie.setText("p0001_lbReibungJalousie");
      }
      return lbReibungJalousie;
   }

   /**
    * This heading is 700 wide; the constructor adds it between the two groups of friction rows.
    */
   private WebUILabel getLbSonstigeReibung()
   {
      if (lbSonstigeReibung == null)
      {
         lbSonstigeReibung = new WebUILabel(getStammdatenController().getLocale());
         lbSonstigeReibung.setBounds(20, 135, 700, 19);
         lbSonstigeReibung.setName("p0001_lbSonstigeReibung");
         lbSonstigeReibung.setText("p0001_lbSonstigeReibung");
      }
      return lbSonstigeReibung;
   }

   private WebUILabel getLbReibungAnlage()
   {
      if (lbReibungAnlage == null)
      {
         lbReibungAnlage = new WebUILabel(getStammdatenController().getLocale());
         lbReibungAnlage.setBounds(20, 110, 180, 19);
         lbReibungAnlage.setName("p0001_lbReibungAnlage");
         lbReibungAnlage.setText("p0001_lbReibungAnlage");
      }
      return lbReibungAnlage;
   }

   private WebUILabel getLbReibungTeil()
   {
      if (lbReibungTeil == null)
      {
         lbReibungTeil = new WebUILabel(getStammdatenController().getLocale());
         lbReibungTeil.setBounds(20, 135, 180, 19);
         lbReibungTeil.setName("p0001_lbReibungTeil");
         lbReibungTeil.setText("p0001_lbReibungTeil");
      }
      return lbReibungTeil;
   }

   /**
    * Created like the other labels, but it is only added to the panel inside a WebUIKombiField,
    * never on its own.
    */
   private WebUILabel getLbReibungJalousieAnlage()
   {
      if (lbReibungJalousieAnlage == null)
      {
         lbReibungJalousieAnlage = new WebUILabel(getStammdatenController().getLocale());
         lbReibungJalousieAnlage.setBounds(20, 110, 180, 19);
         lbReibungJalousieAnlage.setName("p0001_lbReibungJalousieAnlage");
         lbReibungJalousieAnlage.setText("p0001_lbReibungJalousieAnlage");
      }
      return lbReibungJalousieAnlage;
   }

   private WebUILabel lbReibungJalousieAnlage;
   private WebUILabel lbReibungJalousieTeil;

   private WebUILabel getLbReibungJalousieTeil()
   {
      if (lbReibungJalousieTeil == null)
      {
         lbReibungJalousieTeil = new WebUILabel(getStammdatenController().getLocale());
         lbReibungJalousieTeil.setBounds(20, 135, 180, 19);
         lbReibungJalousieTeil.setName("p0001_lbReibungJalousieTeil");
         lbReibungJalousieTeil.setText("p0001_lbReibungJalousieTeil");
      }
      return lbReibungJalousieTeil;
   }

   private WebUILabel getLbSpannung()
   {
      if (lbSpannung == null)
      {
         lbSpannung = new WebUILabel(getStammdatenController().getLocale());
         lbSpannung.setBounds(20, 160, 180, 19);
         lbSpannung.setName("p0001_lbSpannung");
         lbSpannung.setText("p0001_lbSpannung");
      }
      return lbSpannung;
   }

   private WebUILabel getLbFrequenz()
   {
      if (lbFrequenz == null)
      {
         lbFrequenz = new WebUILabel(getStammdatenController().getLocale());
         lbFrequenz.setBounds(20, 205, 180, 19);
         lbFrequenz.setName("p0001_lbFrequenz");
         lbFrequenz.setText("p0001_lbFrequenz");
      }
      return lbFrequenz;
   }

   /**
    * Decimal fields receive the controller's locale at construction, unlike the combo boxes;
    * dfReibungAnlage and dfReibungJalousieAnlage carry the same bounds here, as do the two Teil
    * fields, and each is only added inside its kombi field.
    */
   public WebUIDecimalField getDfReibungAnlage()
   {
      if (dfReibungAnlage == null)
      {
         dfReibungAnlage = new WebUIDecimalField(getStammdatenController().getLocale());
         dfReibungAnlage.setBounds(200, 130, 220, 19);
         dfReibungAnlage.setName("p0001_tfReibungAnlage");
         dfReibungAnlage.setActionListener(getStammdatenController());
         dfReibungAnlage.setClassName("textField");
      }
      return dfReibungAnlage;
   }

   public WebUIDecimalField getDfReibungJalousieAnlage()
   {
      if (dfReibungJalousieAnlage == null)
      {
         dfReibungJalousieAnlage = new WebUIDecimalField(getStammdatenController().getLocale());
         dfReibungJalousieAnlage.setBounds(200, 130, 220, 19);
         dfReibungJalousieAnlage.setName("p0001_tfReibungJalousieAnlage");
         dfReibungJalousieAnlage.setActionListener(getStammdatenController());
         dfReibungJalousieAnlage.setClassName("textField");
      }
      return dfReibungJalousieAnlage;
   }

   public WebUIDecimalField getDfReibungTeil()
   {
      if (dfReibungTeil == null)
      {
         dfReibungTeil = new WebUIDecimalField(getStammdatenController().getLocale());
         dfReibungTeil.setBounds(200, 155, 220, 19);
         dfReibungTeil.setName("p0001_tfReibungTeil");
         dfReibungTeil.setActionListener(getStammdatenController());
         dfReibungTeil.setClassName("textField");
      }
      return dfReibungTeil;
   }

   public WebUIDecimalField getDfReibungJalousieTeil()
   {
      if (dfReibungJalousieTeil == null)
      {
         dfReibungJalousieTeil = new WebUIDecimalField(getStammdatenController().getLocale());
         dfReibungJalousieTeil.setBounds(200, 155, 220, 19);
         dfReibungJalousieTeil.setName("p0001_tfReibungJalousieTeil");
         dfReibungJalousieTeil.setActionListener(getStammdatenController());
         dfReibungJalousieTeil.setClassName("textField");
      }
      return dfReibungJalousieTeil;
   }

   /**
    * The entries are the EnumSpannung constants in declaration order, so each constant's ordinal
    * equals its list index; the constructor relies on this when it selects a value.
    */
   public WebUIComboBox getCbSpannung()
   {
      if (cbSpannung == null)
      {
         cbSpannung = new WebUIComboBox();
         cbSpannung.setBounds(200, 180, 220, 19);
         cbSpannung.setName("p0001_tfSpannung");
         cbSpannung.setActionListener(getStammdatenController());
         cbSpannung.setData(Arrays.asList(EnumSpannung.values()));
      }
      return cbSpannung;
   }

   /**
    * The same rule applies as for the voltage box: EnumFrequenz constants in declaration order, so
    * ordinal equals index.
    */
   public WebUIComboBox getCbFrequenz()
   {
      if (cbFrequenz == null)
      {
         cbFrequenz = new WebUIComboBox();
         cbFrequenz.setBounds(200, 205, 220, 19);
         cbFrequenz.setName("p0001_cbFrequenz");
         cbFrequenz.setActionListener(getStammdatenController());
         cbFrequenz.setData(Arrays.asList(EnumFrequenz.values()));
      }
      return cbFrequenz;
   }

   private WebUIKombiButton pbSpeichernTechnik;

   /**
    * The button sends a command list containing only submit to the controller; it sits at y=300,
    * below the last kombi row.
    */
   public WebUIKombiButton getPbSpeichernTechnik()
   {
      if (pbSpeichernTechnik == null)
      {
         pbSpeichernTechnik = new WebUIKombiButton(getStammdatenController().getLocale());
         pbSpeichernTechnik.setName("pbSpeichernTechnik");
         pbSpeichernTechnik.setBounds(200, 300, 120, 25);
         pbSpeichernTechnik.setClassName("usrKombiButton");
         pbSpeichernTechnik.setTextClassName("usrKombiButtonText");
         pbSpeichernTechnik.setText("pbSpeichernTechnik");
         pbSpeichernTechnik.setImage("imgQ2O/speichern.gif");
         pbSpeichernTechnik.addActionListener(getStammdatenController(), new String[]{"submit"});
      }
      return pbSpeichernTechnik;
   }

   public StammdatenTechnikPanel(
      ITechnikdaten                      aTechnik,
      EleroZugleistungStammdatenController aStammdatenController)
   {
      super();

      // This must run first: every getter called below reads the controller.
      setStammdatenController(aStammdatenController);

      // Komponenten hinzufügen
      add(getLbBeschreibung());
      add(getLbReibungJalousie());
      // The rows step by 25 in the third argument: 75 and 100 for these friction rows, then 160
      // and 185, then 220 and 245 for voltage and frequency.
      WebUIKombiField kfReibungJalousieAnlage =
         new WebUIKombiField(
            "kfReibungJalousieAnlage",
            0,
            75,
            480,
            19,
            260,
            getLbReibungJalousieAnlage(),
            getDfReibungJalousieAnlage());
      // The wrapper adds a percent-sign unit to the pair; the borderless style class is set on the
      // wrapper, and only the wrapper is added to the panel.
      UnitKombiField ukfReibungJalousieAnlage = new UnitKombiField(kfReibungJalousieAnlage, EnumFieldUnit.PROZENTZEICHEN);
      ukfReibungJalousieAnlage.setClassName("usrPanelOhneBorder");
      add(ukfReibungJalousieAnlage);
                                  
      WebUIKombiField kfReibungJalousieTeil =
         new WebUIKombiField(
            "kfReibungJalousieTeil",
            0,
            100,
            480,
            19,
            260,
            getLbReibungJalousieTeil(),
            getDfReibungJalousieTeil());
      UnitKombiField ukfReibungJalousieTeil = new UnitKombiField(kfReibungJalousieTeil, EnumFieldUnit.PROZENTZEICHEN);
      ukfReibungJalousieTeil.setClassName("usrPanelOhneBorder");
      add(ukfReibungJalousieTeil);
      
      // The heading for the other friction values is added after the two Jalousie rows and before
      // their own two rows.
      add(getLbSonstigeReibung());
      WebUIKombiField kfReibungAnlage =
         new WebUIKombiField("kfReibungAnlage", 0, 160, 480, 19, 260, getLbReibungAnlage(), getDfReibungAnlage());
      UnitKombiField ukfReibungAnlage = new UnitKombiField(kfReibungAnlage, EnumFieldUnit.PROZENTZEICHEN);
      ukfReibungAnlage.setClassName("usrPanelOhneBorder");
      add(ukfReibungAnlage);

      WebUIKombiField kfReibungTeil =
         new WebUIKombiField("kfReibungTeil", 0, 185, 480, 19, 260, getLbReibungTeil(), getDfReibungTeil());
      UnitKombiField ukfReibungTeil = new UnitKombiField(kfReibungTeil, EnumFieldUnit.PROZENTZEICHEN);
      ukfReibungTeil.setClassName("usrPanelOhneBorder");
      add(ukfReibungTeil);

      // Voltage and frequency are added as bare pairs, without a unit wrapper.
      WebUIKombiField kfSpannung =
         new WebUIKombiField("kfSpannung", 0, 220, 480, 19, 260, getLbSpannung(), getCbSpannung());
      add(kfSpannung);

      WebUIKombiField kfFrequenz =
         new WebUIKombiField("kfFrequenz", 0, 245, 480, 19, 260, getLbFrequenz(), getCbFrequenz());
      add(kfFrequenz);

      add(getPbSpeichernTechnik());

      // Without technical data the inputs keep their defaults; the getters here return the
      // instances already added above instead of creating new ones.
      if (aTechnik != null)
      {
         getDfReibungJalousieTeil().setValue(aTechnik.getReibungJalousieTeil());
         getDfReibungJalousieAnlage().setValue(aTechnik.getReibungJalousieAnlage());
         getDfReibungTeil().setValue(aTechnik.getReibungTeil());
         getDfReibungAnlage().setValue(aTechnik.getReibungAnlage());
         // Selecting by ordinal works because the combo lists hold the enum constants in ordinal
         // order, so a constant with ordinal 1 selects the second entry; when aTechnik is given,
         // Spannung and Frequenz must be non-null, since ordinal() is called on them directly.
         getCbSpannung().setSelectionIndex(aTechnik.getSpannung().ordinal());
         getCbFrequenz().setSelectionIndex(aTechnik.getFrequenz().ordinal());
      }
   }
}
