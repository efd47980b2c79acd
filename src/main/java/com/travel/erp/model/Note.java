/*
 * Maps the lead_notes table and builds a Note from the NoteModel of the REST interface. The
 * constructor copies the id, lead id, text, source and the creator's id, wrapped as an Employee
 * reference. The two timestamps are never taken from the model; callers set them through the
 * setters.
 */
package com.travel.erp.model;

import com.travel.erp.view.model.NoteModel;

import java.util.Date;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.GeneratedValue;
import javax.persistence.Id;
import javax.persistence.JoinColumn;
import javax.persistence.ManyToOne;
import javax.persistence.Table;

/**
 * A note written on a lead. Notes of a booking are stored against the booking's lead.
 */
@Entity
@Table(name = "lead_notes")
public class Note {

	@Id
	@GeneratedValue
	@Column(name = "noteId")
	private Integer noteId;

	/**
	 * The lead is held as a raw id, as in Alert.
	 */
	@Column(name = "leadId")
	private Integer leadId;

	@Column(name = "notes")
	private String notes;

	/**
	 * Filled from the model's erp_source field, not from a field of the same name.
	 */
	@Column(name = "notesSource")
	private String notesSource;

	/**
	 * Join column only, with no cascade, so saving a Note writes just the creator's id.
	 */
	@ManyToOne
	@JoinColumn(name = "createdBy")
	private Employee createdBy;

	/**
	 * Neither timestamp is set by the constructor, so a Note built from a model holds null in both
	 * until a caller sets them.
	 */
	@Column(name = "createdAt")
	private Date createdAt;

	@Column(name = "updatedAt")
	private Date updatedAt;

	public Note() {
	}

	public Note(NoteModel noteModel) {
		this.noteId = noteModel.getErp_noteId();
		this.leadId = noteModel.getErp_leadId();
		this.notes = noteModel.getErp_notes();
		this.notesSource = noteModel.getErp_source();
		// A null creator id leaves createdBy null instead of producing an Employee with a null id.
		if (noteModel.getErp_createdBy() != null) {
			Employee createdBy = new Employee();
			createdBy.setId(noteModel.getErp_createdBy());
			this.createdBy = createdBy;
		}
	}

	public Integer getNoteId() {
		return noteId;
	}

	public Integer getLeadId() {
		return leadId;
	}

	public String getNotes() {
		return notes;
	}

	public void setNotes(String notes) {
		this.notes = notes;
	}

	public String getNotesSource() {
		return notesSource;
	}

	public void setNotesSource(String notesSource) {
		this.notesSource = notesSource;
	}

	public Employee getCreatedBy() {
		return createdBy;
	}

	public Date getCreatedAt() {
		return createdAt;
	}

	public void setCreatedAt(Date createdAt) {
		this.createdAt = createdAt;
	}

	public Date getUpdatedAt() {
		return updatedAt;
	}

	public void setUpdatedAt(Date updatedAt) {
		this.updatedAt = updatedAt;
	}
}
