ALTER TABLE note ADD COLUMN done TEXT;
UPDATE note SET done = 'no';
