/*
 * Declares note persistence for leads: add returning an id, fetch, list a lead's notes, update and
 * delete.
 */
package com.travel.erp.dao;

import com.travel.erp.model.Note;

import java.util.List;

public interface NotesDao {

	public int addNotes(Note notes);
	
	public Note getNoteInfo(Integer noteId);
 	
	public List<Note> getNotesOfALead(Integer leadId);
	
	public void updateNote(Note note);
	
	public void deleteNote(Integer noteId);
}
