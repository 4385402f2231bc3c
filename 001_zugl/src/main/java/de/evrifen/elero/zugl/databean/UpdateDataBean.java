/*
 * Holds the download URL, version text and size in megabytes of a program update.
 * UpdateServiceTest shows ermittleUpdateGroesse filling in the version and size for a bean whose
 * URL alone was set.
 */
package de.evrifen.elero.zugl.databean;

import java.math.BigDecimal;

/**
 * Angaben zu einem Programmupdate auf dem Updateserver.
 */
public class UpdateDataBean {

	private String url;
	private String version;
	private BigDecimal sizeMb;

	public String getUrl() {
		return this.url;
	}

	public void setUrl(final String aUrl) {
		this.url = aUrl;
	}

	public String getVersion() {
		return this.version;
	}

	public void setVersion(final String aVersion) {
		this.version = aVersion;
	}

	public BigDecimal getSizeMb() {
		return this.sizeMb;
	}

	public void setSizeMb(final BigDecimal aSizeMb) {
		this.sizeMb = aSizeMb;
	}
}
