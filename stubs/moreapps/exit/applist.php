{
  "data": [
    {
      "app_name": "Photo Frames",
      "app_desc": "Put your photos in frames and share them.",
      "package_name": "com.example.photoframes",
      "app_icon": "http://127.0.0.1:8765/icons/frames.png"
    },
    {
      "app_name": "Invitation Maker",
      "app_desc": "Make invitations for every occasion.",
      "package_name": "com.example.invitationmaker",
      "app_icon": "http://127.0.0.1:8765/icons/invite.png"
    },
    {
      "app_name": "Logo Maker",
      "app_desc": "Design a logo for your business.",
      "package_name": "com.example.logomaker",
      "app_icon": "http://127.0.0.1:8765/icons/logo.png"
    }
  ]
}
